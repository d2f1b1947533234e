package com.game.pacdroid;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.android.vending.billing.UnpaidBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Launches PacDroidActivity as Android does and plays its game frame by frame on a 480x800
 * Bitmap canvas, touching where a person would.
 */
final class GameDriver {
	// PacDroidGame's private states
	static final int INITIALISE_GAME_LEVEL = 3;
	/**
	 * These must equal PacDroidGame's private state values by hand; if one drifts, until() waits
	 * for a state that never comes and fails after 200 frames.
	 */
	static final int OPEN_DOOR = 4;
	static final int CLOSE_DOOR = 5;
	static final int GAME_IN_PLAY = 6;
	static final int LOSE_LIFE = 7;
	static final int GAME_OVER = 11;

	static final int WIDTH = 480;
	static final int HEIGHT = 800;
	/**
	 * A touch at the top-left corner, away from the centred buttons and the joystick at the
	 * bottom, is used as no touch.
	 */
	static final Point NO_TOUCH = new Point(0, 0);

	final ActivityController<PacDroidActivity> controller;
	final PacDroidActivity activity;
	final PacDroidSurfaceView view;
	final Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	private final Canvas mCanvas = new Canvas(screen);

	private GameDriver() {
		prepareHost();
		// setup() creates, starts, resumes and shows the activity.
		controller = Robolectric.buildActivity(PacDroidActivity.class).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.game_surface);
	}

	/**
	 * What the device gives the activity: media info for every sound, and the billing stand-in
	 * bound as the Play Store's service for the activity's billing intent.
	 */
	static void prepareHost() {
		// ShadowMediaPlayer needs media info for a data source before it will prepare it; every
		// sound here lasts 60000 ms and prepares with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// The action and package must match the activity's bind intent, or bindService finds no
		// service and UnpaidBillingService is never reached.
		Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND")
				.setPackage("com.android.vending");
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				billing, new ComponentName("com.android.vending", UnpaidBillingService.class.getName()),
				new UnpaidBillingService());
	}

	/** Launches the activity as Android does: created, started and resumed. */
	static GameDriver start() {
		return new GameDriver();
	}

	/** Launches the activity and runs its game to the settled home screen. */
	static GameDriver launch() {
		GameDriver driver = start();
		driver.until(PacDroidGame.DRAW_HOME_SCREEN);
		return driver;
	}

	/** Launches the activity, taps a home screen button and runs until play begins. */
	static GameDriver play(Point button) {
		GameDriver driver = launch();
		driver.frame(button);
		driver.until(GAME_IN_PLAY);
		return driver;
	}

	// Places a person touches, from HomeScreen's and Controller's layout of their art.
	static Point resumeButton() {
		// Resume sits one button height above the screen centre, new game one below; for a
		// 60-pixel button, resume is at (240, 340) and new game at (240, 460).
		return new Point(WIDTH / 2, HEIGHT / 2 - height(R.drawable.resume_game_button));
	}

	static Point newGameButton() {
		return new Point(WIDTH / 2, HEIGHT / 2 + height(R.drawable.new_game_button));
	}

	static Point soundButton() {
		// The sound button is two sound-button heights below the new game button's point.
		return new Point(WIDTH / 2, HEIGHT / 2 + height(R.drawable.new_game_button)
				+ 2 * height(R.drawable.sound_on_button));
	}

	/** The joystick, pushed half its radius towards a Controller direction (0 is its centre). */
	static Point joystick(int direction) {
		// Example: a 200-pixel controller gives radius 100 and centre (240, 700); DOWN (row 4)
		// touches (240, 750).
		int radius = height(R.drawable.controller) / 2;
		Point centre = new Point(WIDTH / 2, HEIGHT - radius);
		// Indexed by direction: 1 pushes left, 2 right, 3 up, 4 down. Controller's direction
		// values must keep this order.
		int[][] push = { {0, 0}, {-1, 0}, {1, 0}, {0, -1}, {0, 1} };
		return new Point(centre.x + push[direction][0] * radius / 2,
				centre.y + push[direction][1] * radius / 2);
	}

	private static int height(int drawable) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
				drawable).getHeight();
	}

	void frame(Point touch) {
		// Calls the game's update directly, one frame a call on the driver's Bitmap, with no game
		// thread or frame timing.
		view.mGame.update(mCanvas, touch.x, touch.y);
	}

	void frames(int count, Point touch) {
		for (int n = 0; n < count; n++) {
			frame(touch);
		}
	}

	/** Runs untouched frames until the game reaches the state. */
	void until(int state) {
		// Capped at 200 frames so a state that is never reached fails the test instead of hanging
		// it.
		for (int n = 0; n < 200; n++) {
			if (view.getGameState() == state) {
				return;
			}
			frame(NO_TOUCH);
		}
		fail("game stayed in state " + view.getGameState() + ", expected " + state);
	}

	/** Holds the joystick one way until PacDroid has moved a cell (or could not), then lets go. */
	void move(int direction) {
		// One frame more than a cell takes at the slow speed; at a faster speed PacDroid may move
		// further in the same frames.
		frames(PacDroidSprite.N_DELTA_SLOW + 1, joystick(direction));
	}

	Bundle game() {
		return view.getSavedState();
	}

	Point pacDroid() {
		Bundle game = game();
		return new Point(game.getInt("PacDroidPositionX"), game.getInt("PacDroidPositionY"));
	}

	int apples() {
		int count = 0;
		// One flag per cell, row by row, true where an apple is left.
		for (boolean apple : game().getBooleanArray("Apples")) {
			count += apple ? 1 : 0;
		}
		return count;
	}

	/** A new level puts an apple on every cell of its grid that is not a wall. */
	static int applesOfANewLevel(BaseGrid grid) {
		int cells = 0;
		for (int x = 0; x < grid.getNumberCellsWide(); x++) {
			for (int y = 0; y < grid.getNumberCellsHigh(); y++) {
				// Every cell that is not a wall counts; cells outside a gate are off the grid.
				cells += grid.isCellOnGrid(new Point(x, y)) ? 1 : 0;
			}
		}
		return cells;
	}

	/** One of the activity's sounds, by its field name. */
	MediaPlayer sound(String field) throws ReflectiveOperationException {
		java.lang.reflect.Field player = PacDroidActivity.class.getDeclaredField(field);
		player.setAccessible(true);
		return (MediaPlayer) player.get(activity);
	}

	/** Whether the view's game thread is set to play. */
	boolean playing() throws ReflectiveOperationException {
		java.lang.reflect.Field thread = PacDroidSurfaceView.class.getDeclaredField("mGameThread");
		thread.setAccessible(true);
		java.lang.reflect.Field play = GameThread.class.getDeclaredField("mPlay");
		play.setAccessible(true);
		return play.getBoolean(thread.get(view));
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** The dialog showing now, after the main thread has handled the game's messages. */
	static AlertDialog dialog() {
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Null when no dialog was shown or the latest one has been dismissed.
		return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	static void idle() {
		// Runs what the game has posted to the main thread, such as dialogs and their results,
		// before the test looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The host's part when the activity goes: pause (which saves), stop and destroy. */
	void leave() {
		controller.pause().stop().destroy();
	}

	static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences("PacDroidActivity", Context.MODE_PRIVATE);
	}

	/**
	 * Saves a game as PacDroidActivity does: the level, lives, where PacDroid and the first two
	 * monsters stand, and the apples left at the cells given as x, y pairs on a grid of the width
	 * and height given.
	 */
	static void saveGame(int level, int lives, Point pacDroid, Point monster, Point secondMonster,
			int width, int height, int... apples) {
		SharedPreferences.Editor editor = preferences().edit();
		editor.putString("VersionName",
				RuntimeEnvironment.getApplication().getString(R.string.version_name));
		// Apples are keyed by y * width + x: on a 13-wide grid, (2, 0) is Apple2 and (0, 1) is
		// Apple13.
		editor.putInt("ArraySize", width * height);
		for (int n = 0; n < width * height; n++) {
			editor.putBoolean("Apple" + n, false);
		}
		// The apple cells come as x, y pairs; an odd count reads past the array and throws.
		for (int n = 0; n < apples.length; n += 2) {
			editor.putBoolean("Apple" + (apples[n + 1] * width + apples[n]), true);
		}
		editor.putInt("PacDroidPositionX", pacDroid.x);
		editor.putInt("PacDroidPositionY", pacDroid.y);
		editor.putInt("MonsterPositionX", monster.x);
		editor.putInt("MonsterPositionY", monster.y);
		editor.putInt("SecondMonsterPositionX", secondMonster.x);
		editor.putInt("SecondMonsterPositionY", secondMonster.y);
		editor.putInt("NumberOfMonsters", 2);
		editor.putInt("Lives", lives);
		editor.putInt("Level", level);
		// commit() writes at once, so an activity launched next reads this game.
		editor.commit();
	}
}

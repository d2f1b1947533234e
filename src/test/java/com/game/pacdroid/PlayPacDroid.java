/*
 * Plays the real game thread in real time on a 480x800 mdpi configuration, following a text
 * script. It prints the game state after each step and saves PNG snapshots on request. play()
 * reads the script, or a two-step default, launches, and for each non-comment line calls perform
 * and then report. perform turns each step into touch, key, dialog or lifecycle calls, each
 * followed by waitFor so the thread runs and main-looper messages are delivered. ShadowScreen
 * gives every SurfaceView a holder whose canvas draws on a Bitmap, copies each posted frame for
 * the shot step, and fires the surface callbacks that the lifecycle steps need.
 */
package com.game.pacdroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start: PacDroid launched on its host, Robolectric, as Android would on a 480x800 screen,
 * its game thread running in real time, played by a script of a person's actions.
 *
 *     mvn -q test -Dtest=PlayPacDroid -Dscript=FILE
 *
 * Script steps, one a line: touch X Y MS, wait MS, back, dialog positive|negative|neutral, pause,
 * resume, relaunch, shot NAME (saved as target/play/NAME.png). Lines starting with # are skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = PlayPacDroid.ShadowScreen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayPacDroid {
	/**
	 * Replaced on every launch, including relaunch; mView always belongs to the current activity.
	 */
	private ActivityController<PacDroidActivity> mController;
	private PacDroidSurfaceView mView;
	/**
	 * Index of the first entry in ShadowDialog.getShownDialogs not yet printed; it carries across
	 * steps so each dialog is reported once.
	 */
	private int mDialogsSeen;

	@Test
	public void play() throws Exception {
		// Script path from -Dscript; without it the run waits three seconds and saves the home
		// screen as "home".
		String script = System.getProperty("script");
		List<String> steps = script == null
				? Arrays.asList("wait 3000", "shot home")
				: Files.readAllLines(new File(script).toPath());
		GameDriver.prepareHost();
		launch();
		System.out.println("screen " + mView.getWidth() + "x" + mView.getHeight());
		report("launch");
		for (String line : steps) {
			// Trimming then splitting on whitespace runs turns a blank line into one empty token,
			// which is skipped with the comment lines.
			String[] step = line.trim().split("\\s+");
			if (step[0].isEmpty() || step[0].startsWith("#")) {
				continue;
			}
			perform(step);
			report(line.trim());
		}
		// The activity may already have been finished and left inside perform.
		if (!mController.get().isFinishing()) {
			leave();
		}
	}

	private void perform(String[] step) throws Exception {
		PacDroidActivity activity = mController.get();
		switch (step[0]) {
			case "touch":
				// DOWN and UP share one event time, and the finger is held for step[3]
				// milliseconds of real time between them.
				long down = SystemClock.uptimeMillis();
				float x = Float.parseFloat(step[1]);
				float y = Float.parseFloat(step[2]);
				activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
				waitFor(Long.parseLong(step[3]));
				activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, x, y, 0));
				waitFor(200);
				break;
			case "wait":
				waitFor(Long.parseLong(step[1]));
				break;
			case "back":
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				waitFor(200);
				break;
			case "dialog":
				Dialog dialog = ShadowDialog.getLatestDialog();
				// Any word other than positive or negative selects the neutral button.
				int button = step[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE
						: step[1].equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
				if (dialog instanceof AlertDialog && dialog.isShowing()) {
					((AlertDialog) dialog).getButton(button).performClick();
				} else {
					System.out.println("  no dialog is showing");
				}
				waitFor(200);
				break;
			case "pause":
				// Like leave without destroy. destroyed() tells the view its surface is gone, and
				// resume's created() brings it back.
				mController.pause().stop();
				surface().destroyed();
				break;
			case "resume":
				mController.restart().resume();
				surface().created();
				waitFor(200);
				break;
			case "relaunch":
				// A finished activity was already destroyed in perform, so it is not left twice.
				if (!mController.get().isDestroyed()) {
					leave();
				}
				launch();
				break;
			case "shot":
				File file = new File("target/play/" + step[1] + ".png");
				file.getParentFile().mkdirs();
				try (FileOutputStream out = new FileOutputStream(file)) {
					// Needs at least one frame posted since the process started; the frame may
					// come from an earlier launch.
					ShadowScreen.lastFrame().compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("  saved " + file);
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + String.join(" ", step));
		}
		// Checked after every step, so a dialog answer that finishes the activity is followed by
		// the host's pause, stop and destroy.
		if (mController.get().isFinishing() && !mController.get().isDestroyed()) {
			// The host ends a finished activity.
			leave();
			System.out.println("  the activity finished");
		}
	}

	private void launch() {
		mController = Robolectric.buildActivity(PacDroidActivity.class).setup();
		mView = mController.get().findViewById(R.id.game_surface);
		// The surface is created after setup, so the callbacks receive the laid-out view's width
		// and height.
		surface().created();
		waitFor(200);
	}

	private void leave() {
		mController.pause().stop();
		surface().destroyed();
		mController.destroy();
	}

	private ShadowScreen.Holder surface() {
		return (ShadowScreen.Holder) mView.getHolder();
	}

	/** Lets the game thread run in real time, handing the main looper's messages on. */
	private static void waitFor(long ms) {
		// The loop idles the main looper at least once even for 0 ms, sleeping 10 ms between
		// passes. An interrupt restores the flag and stops the wait early.
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	private void report(String step) {
		Bundle game;
		// The saved state is read while holding the holder's monitor, so this read does not
		// interleave with code that locks the same object.
		synchronized (mView.getHolder()) {
			game = mView.getSavedState();
		}
		StringBuilder line = new StringBuilder(step).append(": state ").append(mView.getGameState());
		// Level, lives and apples are printed only when the saved state has an Apples array.
		if (game.containsKey("Apples")) {
			int apples = 0;
			for (boolean apple : game.getBooleanArray("Apples")) {
				apples += apple ? 1 : 0;
			}
			line.append(", level ").append(game.getInt("Level")).append(", lives ")
					.append(game.getInt("Lives")).append(", apples ").append(apples);
		}
		System.out.println(line);
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (; mDialogsSeen < shown.size(); mDialogsSeen++) {
			Dialog dialog = shown.get(mDialogsSeen);
			if (dialog instanceof AlertDialog) {
				CharSequence title = shadowOf((AlertDialog) dialog).getTitle();
				CharSequence message = shadowOf((AlertDialog) dialog).getMessage();
				System.out.println("  dialog: " + (title == null ? "" : title)
						+ (message == null || message.length() == 0 ? "" : " - " + message));
			}
		}
	}

	/**
	 * The device's screen behind the game view: its holder's canvas draws on a Bitmap the size of
	 * the view, and the surface callbacks are called as the host creates and destroys the surface.
	 */
	@Implements(SurfaceView.class)
	public static class ShadowScreen extends ShadowSurfaceView {
		/**
		 * Static, so it is one frame for the whole process. The synchronized methods guard it
		 * between the game thread posting and the test thread reading.
		 */
		private static Bitmap sLastFrame;
		private final Holder mHolder = new Holder();

		@Override
		@Implementation
		protected SurfaceHolder getHolder() {
			return mHolder;
		}

		static synchronized Bitmap lastFrame() {
			return sLastFrame;
		}

		private static synchronized void post(Bitmap frame) {
			// A copy, so that later drawing into the holder's Bitmap does not change a saved shot.
			sLastFrame = frame.copy(Bitmap.Config.ARGB_8888, false);
		}

		class Holder extends FakeSurfaceHolder {
			private Bitmap mFrame;

			@Override
			public Canvas lockCanvas() {
				// Created lazily at the first lock with the view's current size, then reused for
				// every frame.
				if (mFrame == null) {
					mFrame = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(),
							Bitmap.Config.ARGB_8888);
				}
				return new Canvas(mFrame);
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
				post(mFrame);
			}

			void created() {
				// Each callback gets surfaceCreated and then surfaceChanged, with format 0 and the
				// view's size.
				for (SurfaceHolder.Callback callback : getCallbacks()) {
					callback.surfaceCreated(this);
					callback.surfaceChanged(this, 0, realView.getWidth(), realView.getHeight());
				}
			}

			void destroyed() {
				for (SurfaceHolder.Callback callback : getCallbacks()) {
					callback.surfaceDestroyed(this);
				}
			}
		}
	}
}

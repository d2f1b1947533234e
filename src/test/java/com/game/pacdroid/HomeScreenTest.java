/*
 * Tests the home screen: its startup state and music, the sound button and whether its setting
 * survives a relaunch, and the quit dialog that back opens. Frames are driven through GameDriver
 * with touches at the button positions it computes from the art. State is read from the view's
 * saved Bundle, and after leave() the SharedPreferences are checked to see what the pause wrote.
 */
package com.game.pacdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {

	@Test
	public void launcherOpensTheHomeScreenWithTheStartMusic() throws Exception {
		// start() only runs the activity through setup; no game frame has run yet.
		GameDriver game = GameDriver.start();
		assertNotNull(game.view);
		assertEquals("PacDroid", game.activity.getString(R.string.app_name));

		// The first frame enters the startup home screen and starts the music. A second frame
		// stays there, so the startup screen lasts several frames before DRAW_HOME_SCREEN.
		game.frame(GameDriver.NO_TOUCH);
		assertEquals(PacDroidGame.DRAW_STARTUP_HOME_SCREEN, game.view.getGameState());
		assertTrue(game.sound("mStartMusic").isPlaying());
		game.frame(GameDriver.NO_TOUCH);
		assertEquals(PacDroidGame.DRAW_STARTUP_HOME_SCREEN, game.view.getGameState());

		game.until(PacDroidGame.DRAW_HOME_SCREEN);
		// Five idle frames show the settled home screen holds without input.
		game.frames(5, GameDriver.NO_TOUCH);
		assertEquals(PacDroidGame.DRAW_HOME_SCREEN, game.view.getGameState());
	}

	@Test
	public void soundButtonTogglesSoundAndTheChoiceIsKept() throws Exception {
		GameDriver game = GameDriver.launch();
		Point sound = GameDriver.soundButton();

		// Each tap flips SoundON, so three taps end with sound off. leave() saves that choice, and
		// the fresh launch starts silent.
		game.frame(sound);
		assertFalse(game.game().getBoolean("SoundON"));
		assertFalse(game.sound("mStartMusic").isPlaying());
		game.frame(sound);
		assertTrue(game.game().getBoolean("SoundON"));
		game.frame(sound);
		assertFalse(game.game().getBoolean("SoundON"));

		game.leave();
		GameDriver again = GameDriver.launch();
		assertFalse(again.game().getBoolean("SoundON"));
		assertFalse(again.sound("mStartMusic").isPlaying());
	}

	@Test
	public void backOnTheHomeScreenAsksToQuit() throws Exception {
		GameDriver game = GameDriver.launch();

		game.back();
		AlertDialog quit = GameDriver.dialog();
		assertEquals(game.activity.getString(R.string.quit_dialog_title),
				org.robolectric.Shadows.shadowOf(quit).getTitle().toString());
		assertFalse(game.sound("mStartMusic").isPlaying());
		// Another app comes and goes while the dialog is open: play stays off behind it.
		game.controller.pause().resume();
		assertFalse(game.playing());

		// Declining the dialog keeps the activity running and brings back both the music and play.
		GameDriver.press(AlertDialog.BUTTON_NEGATIVE);
		assertNull(GameDriver.dialog());
		assertFalse(game.activity.isFinishing());
		assertTrue(game.sound("mStartMusic").isPlaying());
		assertTrue(game.playing());

		// A game in play, then back to the home screen and quit: the whole game is saved.
		game.frame(GameDriver.newGameButton());
		game.until(GameDriver.GAME_IN_PLAY);
		// One move down from the entry above the gate at (2,-1) reaches (2,0). The grid is 13
		// wide, so that is apple index 0 * 13 + 2 = 2, now eaten, while index 3 at (3,0) is
		// untouched.
		game.move(Controller.DOWN);
		game.back();
		game.until(PacDroidGame.DRAW_HOME_SCREEN);
		game.back();
		// Confirming quit finishes the activity. leave() then runs the pause that writes the saved
		// game checked below.
		GameDriver.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.activity.isFinishing());
		game.leave();

		android.content.SharedPreferences saved = GameDriver.preferences();
		assertEquals(13 * 13, saved.getInt("ArraySize", 0));
		assertFalse(saved.getBoolean("Apple2", true));
		assertTrue(saved.getBoolean("Apple3", false));
		assertEquals(2, saved.getInt("PacDroidPositionX", -1));
		assertEquals(0, saved.getInt("PacDroidPositionY", -1));
		assertEquals(1, saved.getInt("Level", 0));
	}
}

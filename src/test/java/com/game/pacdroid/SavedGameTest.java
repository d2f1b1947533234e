/*
 * Drives the whole game through GameDriver to check that a game in progress survives leaving play.
 * Pressing back during play, or calling leave(), both bring back the same level, lives, positions
 * and apples once Resume game is tapped. A save tagged with another version name is dropped in
 * favour of a new game. The first two tests play a few joystick moves first, so their snapshot
 * differs from a fresh start.
 */
package com.game.pacdroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedGameTest {

	@Test
	public void backInPlayClosesTheDoorAndResumeGameReturnsToTheSameGame() {
		GameDriver game = playAFewMoves();
		// Snapshot taken before leaving play, as a Bundle keyed by the saved fields.
		Bundle before = game.game();

		// Back sets the closing-door state at once; frames then run until the home screen is
		// drawn.
		game.back();
		assertEquals(GameDriver.CLOSE_DOOR, game.view.getGameState());
		game.until(PacDroidGame.DRAW_HOME_SCREEN);
		game.frame(GameDriver.resumeButton());
		game.until(GameDriver.GAME_IN_PLAY);

		assertSameGame(before, game.game());
	}

	@Test
	public void leavingSavesTheGameAndResumeGameRestoresIt() {
		GameDriver game = playAFewMoves();
		Bundle before = game.game();
		game.leave();

		// A second driver, so the game has to come back from the save rather than from the first
		// driver.
		GameDriver again = GameDriver.play(GameDriver.resumeButton());
		assertSameGame(before, again.game());
	}

	@Test
	public void savedGameOfAnotherVersionIsDropped() {
		GameDriver.saveGame(5, 1, new Point(3, 0), new Point(0, 12), new Point(1, 12), 13, 13, 3, 0);
		// Overwriting the version name after saving makes the stored game belong to another
		// version.
		GameDriver.preferences().edit().putString("VersionName", "0.9").commit();

		GameDriver game = GameDriver.play(GameDriver.resumeButton());
		Bundle fresh = game.game();
		assertEquals(1, fresh.getInt("Level"));
		assertEquals(3, fresh.getInt("Lives"));
		// (2, -1) is the cell just above the maze's top row, where a new game puts PacDroid.
		assertEquals(new Point(2, -1), game.pacDroid());
		assertEquals(GameDriver.applesOfANewLevel(game.view.getGrid()), game.apples());
	}

	/** A new game in which PacDroid has eaten its way down into the maze and along. */
	private static GameDriver playAFewMoves() {
		GameDriver game = GameDriver.play(GameDriver.newGameButton());
		game.move(Controller.DOWN);
		game.move(Controller.RIGHT);
		game.move(Controller.RIGHT);
		return game;
	}

	/**
	 * Compares the saved fields one by one, naming each key in the failure message.
	 */
	private static void assertSameGame(Bundle expected, Bundle actual) {
		for (String key : new String[] { "Level", "Lives", "PacDroidPositionX", "PacDroidPositionY",
				"MonsterPositionX", "MonsterPositionY" }) {
			assertEquals(key, expected.getInt(key), actual.getInt(key));
		}
		assertArrayEquals(expected.getBooleanArray("Apples"), actual.getBooleanArray("Apples"));
	}
}

/*
 * Tests game play: starting a new game, joystick moves, gates, eating apples, moving to the next
 * level, the power cell, monster collisions and the game-over dialog. Most tests seed a 13x13 save
 * with GameDriver.saveGame, resume it, and move PacDroid one cell per move(). Positions, lives,
 * speed and apples are then read from the view's saved Bundle. Monsters are parked at FAR_CORNER
 * unless a test needs them close.
 */
package com.game.pacdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	/**
	 * With -1 coordinates the resumed game places PacDroid above the top gate, at (2,-1) on Grid1,
	 * as joystickMovesPacDroidOneCellAtATime asserts.
	 */
	private static final Point START = new Point(-1, -1);
	/**
	 * Bottom-left cell of a 13x13 grid, used to keep monsters out of the way.
	 */
	private static final Point FAR_CORNER = new Point(0, 12);

	@Test
	public void newGameOpensTheDoorOntoLevelOne() throws Exception {
		GameDriver game = GameDriver.launch();

		// Tapping New Game stops the start music, and the door opens before play begins.
		game.frame(GameDriver.newGameButton());
		assertFalse(game.sound("mStartMusic").isPlaying());
		game.until(GameDriver.OPEN_DOOR);
		game.until(GameDriver.GAME_IN_PLAY);
		// One frame in play is needed before the in-play music is checked.
		game.frame(GameDriver.NO_TOUCH);
		assertTrue(game.sound("mGameInPlayMusic").isPlaying());

		Bundle level = game.game();
		assertTrue(game.view.getGrid() instanceof Grid1);
		assertEquals(1, level.getInt("Level"));
		assertEquals(1, level.getInt("NumberOfMonsters"));
		assertEquals(3, level.getInt("Lives"));
		assertEquals(new Point(2, -1), game.pacDroid());
		assertEquals(GameDriver.applesOfANewLevel(game.view.getGrid()), game.apples());
	}

	@Test
	public void joystickMovesPacDroidOneCellAtATime() {
		// The single apple at (0,0) keeps the level from ending while PacDroid moves.
		GameDriver.saveGame(1, 3, START, FAR_CORNER, FAR_CORNER, 13, 13, 0, 0);
		GameDriver game = GameDriver.play(GameDriver.resumeButton());
		Point start = new Point(2, -1);
		assertEquals(start, game.pacDroid());

		// Direction 0 is the joystick centre. Holding it, or touching the middle of the screen,
		// must not move PacDroid.
		game.move(0);
		assertEquals(start, game.pacDroid());
		game.frames(5, new Point(GameDriver.WIDTH / 2, GameDriver.HEIGHT / 2));
		assertEquals(start, game.pacDroid());

		game.move(Controller.DOWN);
		assertEquals(new Point(2, 0), game.pacDroid());
		game.move(Controller.DOWN);
		assertEquals("the wall below stops it", new Point(2, 0), game.pacDroid());
		game.move(Controller.RIGHT);
		assertEquals(new Point(3, 0), game.pacDroid());
		game.move(Controller.LEFT);
		assertEquals(new Point(2, 0), game.pacDroid());
	}

	@Test
	public void gatesLeadToTheOppositeGate() {
		GameDriver.saveGame(1, 3, new Point(2, 0), FAR_CORNER, FAR_CORNER, 13, 13, 0, 0);
		GameDriver game = GameDriver.play(GameDriver.resumeButton());
		// Leaving by the top gate at (2,0) brings PacDroid out at the bottom gate, (10,12), and
		// down takes it back.
		game.move(Controller.UP);
		assertEquals(new Point(10, 12), game.pacDroid());
		game.move(Controller.DOWN);
		assertEquals(new Point(2, 0), game.pacDroid());

		GameDriver.saveGame(1, 3, new Point(0, 7), new Point(6, 0), FAR_CORNER, 13, 13, 0, 0);
		game = GameDriver.play(GameDriver.resumeButton());
		// The side gates pair up the same way: left from (0,7) comes out at (12,5), and right
		// returns to (0,7).
		game.move(Controller.LEFT);
		assertEquals(new Point(12, 5), game.pacDroid());
		game.move(Controller.RIGHT);
		assertEquals(new Point(0, 7), game.pacDroid());
	}

	@Test
	public void applesAreEatenOnce() {
		GameDriver game = GameDriver.play(GameDriver.newGameButton());
		int apples = game.apples();

		// Each cell entered loses its apple. Stepping back left to (2,0) finds that cell already
		// eaten, so the count stays two lower.
		game.move(Controller.DOWN);
		assertEquals(apples - 1, game.apples());
		game.move(Controller.RIGHT);
		assertEquals(apples - 2, game.apples());
		game.move(Controller.LEFT);
		assertEquals(apples - 2, game.apples());
	}

	@Test
	public void lastAppleOfAFreeLevelStartsTheNextLevel() {
		// Stops before the last free level, whose ending BillingTest covers.
		for (int level = 1; level < PacDroidGame.NUMBER_FREE_LEVELS; level++) {
			// Only the apple on the top gate's cell is left; PacDroid waits above it.
			BaseGrid grid = grid(level);
			Point gate = grid.getTopGatePosition();
			GameDriver.saveGame(level, 3, START, START, START, 13, 13, gate.x, gate.y);
			GameDriver game = GameDriver.play(GameDriver.resumeButton());
			assertEquals(1, game.apples());

			game.move(Controller.DOWN);
			game.until(GameDriver.GAME_IN_PLAY);
			Bundle next = game.game();
			assertEquals(level + 1, next.getInt("Level"));
			// Level n + 1 is built on Grid n, matching MazeTest's mapping; for example, level 2
			// uses Grid1.
			assertEquals("Grid" + level, game.view.getGrid().getClass().getSimpleName());
			// Level 1 has one monster (see newGameOpensTheDoorOntoLevelOne), and each next level
			// reached here has two.
			assertEquals(2, next.getInt("NumberOfMonsters"));
			assertEquals(GameDriver.applesOfANewLevel(game.view.getGrid()), game.apples());
			game.leave();
		}
	}

	@Test
	public void powerCellFromLevelTwoMakesPacDroidFastUntilALifeIsLost() {
		// Grid1 keeps its power cell at (6,6); PacDroid steps onto it from (5,6).
		GameDriver.saveGame(1, 3, new Point(5, 6), FAR_CORNER, FAR_CORNER, 13, 13, 0, 0);
		GameDriver game = GameDriver.play(GameDriver.resumeButton());
		// On level 1, stepping onto the power cell leaves the speed at N_DELTA_SLOW.
		game.move(Controller.RIGHT);
		assertEquals(new Point(6, 6), game.pacDroid());
		assertEquals(PacDroidSprite.N_DELTA_SLOW, game.game().getInt("PacDroidSpeed"));
		game.leave();

		// Level 2: the second monster waits along the row and comes for PacDroid once it has eaten.
		GameDriver.saveGame(2, 3, new Point(5, 6), FAR_CORNER, new Point(9, 6), 13, 13, 0, 0);
		game = GameDriver.play(GameDriver.resumeButton());
		game.move(Controller.RIGHT);
		assertEquals(new Point(6, 6), game.pacDroid());
		// A smaller delta means faster movement.
		assertTrue(game.game().getInt("PacDroidSpeed") < PacDroidSprite.N_DELTA_SLOW);
		assertTrue(game.game().getBoolean("PowerCellConsumedState"));

		// The second monster catches PacDroid, and after the restart the speed is back to
		// N_DELTA_SLOW.
		game.until(GameDriver.LOSE_LIFE);
		game.until(GameDriver.GAME_IN_PLAY);
		assertEquals(2, game.game().getInt("Lives"));
		assertEquals(PacDroidSprite.N_DELTA_SLOW, game.game().getInt("PacDroidSpeed"));
	}

	@Test
	public void monsterThatReachesPacDroidCostsALifeAndEveryoneStartsAgain() {
		// PacDroid at (4,6) with the first monster next to it at (5,6), on level 2 with three
		// lives.
		GameDriver game = monsterNextToPacDroid(3);

		game.until(GameDriver.LOSE_LIFE);
		game.until(GameDriver.GAME_IN_PLAY);
		Bundle after = game.game();
		BaseGrid grid = game.view.getGrid();
		assertEquals(2, after.getInt("Lives"));
		// After a lost life, PacDroid is again one row above the top gate and both monsters are at
		// their grid start positions.
		assertEquals(new Point(grid.getTopGatePosition().x, -1), game.pacDroid());
		assertEquals(grid.getMonsterStartPosition(1),
				new Point(after.getInt("MonsterPositionX"), after.getInt("MonsterPositionY")));
		assertEquals(grid.getMonsterStartPosition(2),
				new Point(after.getInt("SecondMonsterPositionX"), after.getInt("SecondMonsterPositionY")));
	}

	@Test
	public void continueAfterTheLastLifeReplaysTheLevelWithThreeLives() {
		GameDriver game = monsterNextToPacDroid(1);
		// With one life left, the collision goes to GAME_OVER and its dialog instead of LOSE_LIFE
		// play.
		AlertDialog gameOver = loseLastLife(game);
		assertEquals(game.activity.getString(R.string.game_over_dialog_message),
				Shadows.shadowOf(gameOver).getMessage().toString());

		// The game waits for the player's answer.
		game.frames(20, GameDriver.NO_TOUCH);
		// Twenty frames with no answer leave the state unchanged.
		assertEquals(GameDriver.GAME_OVER, game.view.getGameState());

		// Continuing rebuilds level 2 from scratch, with three lives, every apple and PacDroid at
		// the entry.
		GameDriver.press(AlertDialog.BUTTON_POSITIVE);
		game.until(GameDriver.GAME_IN_PLAY);
		Bundle replay = game.game();
		assertEquals(2, replay.getInt("Level"));
		assertEquals(3, replay.getInt("Lives"));
		assertEquals(GameDriver.applesOfANewLevel(game.view.getGrid()), game.apples());
		assertEquals(new Point(2, -1), game.pacDroid());
	}

	@Test
	public void quitAfterTheLastLifeKeepsOnlyLevelAndSound() {
		GameDriver game = monsterNextToPacDroid(1);
		loseLastLife(game);

		// Quitting finishes the activity. The save then keeps level 2 with lives back at 3 and
		// sound on, but no apple array, and -1 positions.
		GameDriver.press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.activity.isFinishing());
		game.leave();

		SharedPreferences saved = GameDriver.preferences();
		assertEquals(2, saved.getInt("Level", 0));
		assertEquals(3, saved.getInt("Lives", 0));
		assertTrue(saved.getBoolean("SoundON", false));
		assertFalse(saved.contains("ArraySize"));
		assertEquals(-1, saved.getInt("PacDroidPositionX", 0));
		assertEquals(-1, saved.getInt("MonsterPositionX", 0));
	}

	/** Level 2 in play with the first monster one cell from PacDroid, the second far away. */
	private static GameDriver monsterNextToPacDroid(int lives) {
		// Only the apple at (0,0) is left, so the level cannot end before the collision.
		GameDriver.saveGame(2, lives, new Point(4, 6), new Point(5, 6), FAR_CORNER, 13, 13, 0, 0);
		return GameDriver.play(GameDriver.resumeButton());
	}

	private static AlertDialog loseLastLife(GameDriver game) {
		game.until(GameDriver.GAME_OVER);
		AlertDialog gameOver = GameDriver.dialog();
		assertEquals(game.activity.getString(R.string.game_over_dialog_title),
				Shadows.shadowOf(gameOver).getTitle().toString());
		return gameOver;
	}

	/**
	 * The game is left at once, so its pause-time save is overwritten by the caller's next
	 * saveGame.
	 */
	private static BaseGrid grid(int level) {
		GameDriver.saveGame(level, 3, START, START, START, 13, 13, 0, 0);
		GameDriver game = GameDriver.play(GameDriver.resumeButton());
		BaseGrid grid = game.view.getGrid();
		game.leave();
		return grid;
	}
}

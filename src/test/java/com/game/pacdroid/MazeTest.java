/*
 * Checks every level from 1 to NUMBER_LEVELS in turn. For each, it seeds preferences with only the
 * version name and level, resumes, and asserts which grid class the level uses and that some blue
 * wall pixels were drawn. It also checks that every apple sits on a cell reachable by a
 * breadth-first search from where PacDroid enters.
 */
package com.game.pacdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Point;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MazeTest {

	@Test
	public void everyLevelBuildsAndDrawsItsMazeWithEveryAppleReachable() {
		for (int level = 1; level <= PacDroidGame.NUMBER_LEVELS; level++) {
			// clear() drops everything the previous iteration's leave() saved, so the level number
			// alone decides what is built.
			GameDriver.preferences().edit().clear()
					.putString("VersionName", RuntimeEnvironment.getApplication().getString(R.string.version_name))
					.putInt("Level", level).commit();
			GameDriver game = GameDriver.play(GameDriver.resumeButton());
			BaseGrid grid = game.view.getGrid();

			// Level 1 uses Grid1 and levels from 38 on use Grid13. Levels in between cycle through
			// Grid1 to Grid12 starting at level 2: level 2 gives (0 % 12) + 1 = 1, level 13 gives
			// 12, and level 14 gives 1 again.
			int maze = level == 1 ? 1 : level >= 38 ? 13 : (level - 2) % 12 + 1;
			assertEquals("level " + level, "Grid" + maze, grid.getClass().getSimpleName());
			assertTrue("level " + level + " draws its walls", wallPixels(game) > 0);

			Set<Point> reachable = reachableFromTopGate(grid);
			boolean[] apples = game.game().getBooleanArray("Apples");
			int width = grid.getNumberCellsWide();
			for (int n = 0; n < apples.length; n++) {
				// Row-major index, the order saveGame also writes; on a 13-wide grid, n = 15 is
				// cell (2,1).
				Point cell = new Point(n % width, n / width);
				assertTrue("level " + level + " apple at " + cell, !apples[n] || reachable.contains(cell));
			}
			game.leave();
		}
	}

	private static int wallPixels(GameDriver game) {
		int count = 0;
		// Samples every second pixel in each direction, a quarter of the screen, and counts exact
		// Color.BLUE matches.
		for (int y = 0; y < GameDriver.HEIGHT; y += 2) {
			for (int x = 0; x < GameDriver.WIDTH; x += 2) {
				count += game.screen.getPixel(x, y) == Color.BLUE ? 1 : 0;
			}
		}
		return count;
	}

	/** The cells PacDroid can walk to from where it enters, above the top gate. */
	private static Set<Point> reachableFromTopGate(BaseGrid grid) {
		// The entry cell is one row above the top gate, off the grid.
		Point entry = new Point(grid.getTopGatePosition().x, grid.getTopGatePosition().y - 1);
		Set<Point> seen = new HashSet<>();
		ArrayDeque<Point> next = new ArrayDeque<>();
		seen.add(entry);
		next.add(entry);
		int[][] steps = { {-1, 0}, {1, 0}, {0, -1}, {0, 1} };
		while (!next.isEmpty()) {
			Point cell = next.poll();
			for (int[] step : steps) {
				Point to = new Point(cell.x + step[0], cell.y + step[1]);
				// Cells just outside a gate are allowed, so the search can start from the off-grid
				// entry. seen.add returns false for a cell already found, so each cell is queued
				// at most once.
				if ((grid.isCellOnGrid(to) || grid.isCellOutsideAGate(to)) && seen.add(to)) {
					next.add(to);
				}
			}
		}
		return seen;
	}
}

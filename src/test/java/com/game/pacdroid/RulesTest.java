/*
 * Checks the game's rules one class at a time under Robolectric with native graphics, so real
 * bitmaps and canvases back the drawing code. It covers the joystick's direction zones, the apple
 * store's row-major state and eating, and when a monster kills PacDroid or wanders off. Every test
 * builds its own objects from the application's resources and one screen-sized canvas, and the
 * grid is laid out with the joystick's height before any of its pixel positions are used.
 */
package com.game.pacdroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The rules the play rests on, each class on its own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
	private final Resources mResources = RuntimeEnvironment.getApplication().getResources();
	/**
	 * A canvas over a bitmap of the game screen's width and height, handed to Controller and to
	 * the grid's layout.
	 */
	private final Canvas mCanvas = new Canvas(
			Bitmap.createBitmap(GameDriver.WIDTH, GameDriver.HEIGHT, Bitmap.Config.ARGB_8888));

	@Test
	public void controllerAnswersInItsRingByQuadrant() {
		Controller controller = new Controller(mResources, mCanvas);
		int radius = controller.getControllerHeight() / 2;
		int cx = GameDriver.WIDTH / 2;
		// The joystick's centre is taken to sit midway across the screen and one radius above its
		// bottom edge.
		int cy = GameDriver.HEIGHT - radius;

		assertEquals(Controller.NO_EVENT, controller.update(cx, cy));
		// A quarter radius out is still dead centre. Half a radius out is the first to answer, and
		// the ring ends just before one and a half radii, so 3r/2 - 1 answers and 3r/2 does not.
		assertEquals(Controller.NO_EVENT, controller.update(cx + radius / 4, cy));
		assertEquals(Controller.RIGHT, controller.update(cx + radius / 2, cy));
		assertEquals(Controller.RIGHT, controller.update(cx + radius * 3 / 2 - 1, cy));
		assertEquals(Controller.NO_EVENT, controller.update(cx + radius * 3 / 2, cy));
		assertEquals(Controller.NO_EVENT, controller.update(0, 0));

		// d is half a radius, inside the ring on every axis; each point below is nudged two pixels
		// off a diagonal, toward the axis whose direction is expected.
		int d = radius / 2;
		assertEquals(Controller.UP, controller.update(cx, cy - d));
		assertEquals(Controller.DOWN, controller.update(cx, cy + d));
		assertEquals(Controller.LEFT, controller.update(cx - d, cy));
		// Off the diagonals, the nearer axis wins.
		assertEquals(Controller.RIGHT, controller.update(cx + d, cy - d + 2));
		assertEquals(Controller.UP, controller.update(cx + d - 2, cy - d));
		assertEquals(Controller.UP, controller.update(cx - d + 2, cy - d));
		assertEquals(Controller.LEFT, controller.update(cx - d, cy - d + 2));
		assertEquals(Controller.LEFT, controller.update(cx - d, cy + d - 2));
		assertEquals(Controller.DOWN, controller.update(cx - d + 2, cy + d));
		assertEquals(Controller.DOWN, controller.update(cx + d - 2, cy + d));
		assertEquals(Controller.RIGHT, controller.update(cx + d, cy + d - 2));
	}

	@Test
	public void applesSaveRowByRow() {
		// This grid is never laid out, because only its cell counts are used.
		Grid1 grid = new Grid1(mResources);
		int width = grid.getNumberCellsWide();
		boolean[] state = new boolean[width * grid.getNumberCellsHigh()];
		// State is row-major, indexed row * width + column, so this marks column 3 of row 2, and
		// the next line marks column 0 of row 12.
		state[2 * width + 3] = true;
		state[12 * width] = true;

		Apples apples = new Apples(mResources, grid, state);
		assertEquals(2, apples.howManyApplesRemaining());
		assertArrayEquals(state, apples.getState());
		// Point is (column, row), so (2, 3) is the transposed cell and holds no apple.
		assertFalse(apples.consume(new Point(2, 3)));
		assertFalse("outside a gate", apples.consume(new Point(2, -1)));
		assertTrue(apples.consume(new Point(3, 2)));
		// An eaten apple cannot be eaten twice; the two successful eats take the count from 2 to
		// 0.
		assertFalse(apples.consume(new Point(3, 2)));
		assertTrue(apples.consume(new Point(0, 12)));
		assertEquals(0, apples.howManyApplesRemaining());
	}

	@Test
	public void monsterKillsWithinHalfACellOnBothAxes() {
		Grid1 grid = grid();
		Point cell = new Point(2, 0);
		Point centre = grid.convertCellPositionToPixels(new Point(cell));
		// Half a cell width bounds both axes: one pixel inside on x and y kills, while exactly
		// half on either axis does not.
		int half = grid.getCellWidth() / 2;

		assertTrue(kills(grid, cell, centre.x + half - 1, centre.y - half + 1));
		assertFalse(kills(grid, cell, centre.x + half, centre.y));
		assertFalse(kills(grid, cell, centre.x, centre.y - half));
	}

	@Test
	public void monsterThatStoppedOnPacDroidsCellWandersOnceHeIsFar() {
		Grid1 grid = grid();
		Point cell = new Point(2, 0);
		Point centre = grid.convertCellPositionToPixels(new Point(cell));
		// One monster is kept across updates here, unlike in kills(), so its state after the first
		// update carries into the loop.
		MonsterSprite monster = monsterAt(grid, cell);
		// PacDroid is three quarters of the way out of the monster's cell: no kill, and no way to go.
		assertFalse(monster.update(new Point(cell), new Point(centre.x + grid.getCellWidth() * 3 / 4, centre.y)));
		// A false answer means no kill, and the monster is still in its cell.
		assertEquals(cell, monster.getCellPosition());

		// PacDroid starts again beyond the attack distance.
		Point far = new Point(12, 12);
		Point farPixels = grid.convertCellPositionToPixels(new Point(far));
		boolean moved = false;
		// Up to ten updates are allowed for the monster to leave its cell; the loop stops at the
		// first one that moves it.
		for (int n = 0; n < 10 && !moved; n++) {
			monster.update(new Point(far), new Point(farPixels));
			moved = !cell.equals(monster.getCellPosition());
		}
		assertTrue("the monster stood still", moved);
	}

	private boolean kills(BaseGrid grid, Point cell, int x, int y) {
		// A fresh monster for each check, so no earlier update affects the answer.
		return monsterAt(grid, cell).update(new Point(cell), new Point(x, y));
	}

	/** Level one's grid, laid out on the screen above the joystick as the game does. */
	private Grid1 grid() {
		Grid1 grid = new Grid1(mResources);
		grid.init(mCanvas, new Controller(mResources, mCanvas).getControllerHeight());
		return grid;
	}

	private MonsterSprite monsterAt(BaseGrid grid, Point cell) {
		MonsterSprite monster = new MonsterSprite(mResources, grid, cell.x, cell.y, 1);
		// Each monster is initialised before its first update.
		monster.init();
		return monster;
	}
}

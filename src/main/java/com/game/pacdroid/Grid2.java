/*
 * Defines one fixed 13 by 13 maze level: which cells are walls, where its four gates are, where
 * the monsters and the power cell start, and how cell coordinates map to screen pixels. The
 * constructor fills the wall tables and paints. init must then run once with a canvas, because it
 * sizes the cells, fills the pixel table and builds the wall rectangles and gate lines. Only after
 * that can draw and convertCellPositionToPixels give real results. The cell queries (isCellOnGrid,
 * the gate tests and the getters) use only constants and the constructor's tables, so they work
 * before init.
 */
package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

/**
 * Level2 Classic Grid 13 x 13
 */
public class Grid2 extends BaseGrid {
	/**
	 * Cells are indexed 0..12 on each axis, with x as the column and y as the row.
	 */
	private final static int N_CELLS_WIDE = 13;
	private final static int N_CELLS_HIGH = 13;

	/**
	 * Must equal the number of points put into mWallCells, because isCellOnGrid reads exactly this
	 * many entries.
	 */
	private final static int N_WALL_CELLS = 62;

	/**
	 * Corner radius is the cell width divided by this, e.g. 50 px cells give a radius of 10 px.
	 */
	private final static int CELL_RADIUS_DIVIDER = 5;

	/**
	 * Given in density-independent units and multiplied by the display density in the constructor.
	 */
	private final static int LINE_WIDTH = 3;

	/**
	 * Each gate cell lies on the grid's edge; the single cell one step beyond it (here x 2, y -1)
	 * is the only off-grid position that convertCellPositionToPixels maps.
	 */
	private final static int TOP_GATE_CELL_X = 2;
	private final static int TOP_GATE_CELL_Y = 0;

	private final static int LEFT_GATE_CELL_X = 0;
	private final static int LEFT_GATE_CELL_Y = 7;

	private final static int RIGHT_GATE_CELL_X = 12;
	private final static int RIGHT_GATE_CELL_Y = 5;

	private final static int BOTTOM_GATE_CELL_X = 10;
	private final static int BOTTOM_GATE_CELL_Y = 12;

	/**
	 * One cell of blank space to the left of column 0 and above row 0; init also uses it when
	 * sizing cells.
	 */
	private final static int N_CELLS_MARGIN = 1;

	/**
	 * The first rectangle is the outer wall; mWallPositions holds 4 ints per rectangle.
	 */
	private final static int N_WALLS = 23;

	private final static int POWER_CELL_X = 6;
	private final static int POWER_CELL_Y = 6;

	/**
	 * Monster 1 starts on the power cell, and the others start next to it.
	 */
	private final static int MONSTER_POSITION_1_X = POWER_CELL_X;
	private final static int MONSTER_POSITION_1_Y = POWER_CELL_Y;

	private final static int MONSTER_POSITION_2_X = POWER_CELL_X + 1;
	private final static int MONSTER_POSITION_2_Y = POWER_CELL_Y;

	private final static int MONSTER_POSITION_3_X = POWER_CELL_X - 1;
	private final static int MONSTER_POSITION_3_Y = POWER_CELL_Y;

	private final static int MONSTER_POSITION_4_X = POWER_CELL_X - 1;
	private final static int MONSTER_POSITION_4_Y = POWER_CELL_Y - 1;

	/**
	 * Indexed [x][y] and filled by init; each point acts as the cell's centre, since walls and
	 * gates are placed at fractions of a cell around it.
	 */
	private final Point[][] mCellPositions = new Point[N_CELLS_WIDE][N_CELLS_HIGH];

	/**
	 * Flattened x1, y1, x2, y2 cell corners, inclusive, one group of four per wall.
	 */
	private int[] mWallPositions;
	private RectF[] mWall = new RectF[N_WALLS];

	/**
	 * Cells that movement may not enter; checked by isCellOnGrid.
	 */
	private Point[] mWallCells;
	
	private int mWallRadius;

	private int mCellWidth;
	/**
	 * Pixel offset added to every row, chosen in init so the grid sits above the bottom row.
	 */
	private int mTopMargin;

	private Point mTopGateStart;
	private Point mTopGateStop;
	private Point mLeftGateStart;
	private Point mLeftGateStop;
	private Point mRightGateStart;
	private Point mRightGateStop;
	private Point mBottomGateStart;
	private Point mBottomGateStop;

	private Paint mOuterWallPaint;
	private Paint mInnerWallPaint;
	private Paint mGatePaint;

	public Grid2(Resources res) {

		// Wall rectangles as start/stop cell pairs (x1, y1, x2, y2);
		// the first one is the outer wall
		
		mWallPositions = new int[N_WALLS * 4];

		// Running write index; after the last wall it reaches N_WALLS * 4 = 92.
		int i = 0;
		
		// The outer wall runs from corner cell (0,0) to (12,12), enclosing the whole grid.
		mWallPositions[i++] = 0;
		mWallPositions[i++] = 0;
		mWallPositions[i++] = 12;
		mWallPositions[i++] = 12;
		
		// From here on each group is an inner block, e.g. (1,1) to (2,2) is a 2 by 2 block.
		mWallPositions[i++] = 1;
		mWallPositions[i++] = 1;
		mWallPositions[i++] = 2;
		mWallPositions[i++] = 2;
		mWallPositions[i++] = 4;
		mWallPositions[i++] = 1;
		mWallPositions[i++] = 4;
		mWallPositions[i++] = 2;
		mWallPositions[i++] = 6;
		mWallPositions[i++] = 0;
		mWallPositions[i++] = 6;
		mWallPositions[i++] = 2;
		mWallPositions[i++] = 8;
		mWallPositions[i++] = 1;
		mWallPositions[i++] = 8;
		mWallPositions[i++] = 2;
		mWallPositions[i++] = 10;
		mWallPositions[i++] = 1;
		mWallPositions[i++] = 11;
		mWallPositions[i++] = 2;

		mWallPositions[i++] = 1;
		mWallPositions[i++] = 4;
		mWallPositions[i++] = 1;
		mWallPositions[i++] = 5;
		mWallPositions[i++] = 3;
		mWallPositions[i++] = 4;
		mWallPositions[i++] = 3;
		mWallPositions[i++] = 8;
		mWallPositions[i++] = 3;
		mWallPositions[i++] = 6;
		mWallPositions[i++] = 4;
		mWallPositions[i++] = 6;
		mWallPositions[i++] = 5;
		mWallPositions[i++] = 4;
		mWallPositions[i++] = 7;
		mWallPositions[i++] = 4;
		mWallPositions[i++] = 6;
		mWallPositions[i++] = 4;
		mWallPositions[i++] = 6;
		mWallPositions[i++] = 5;
		mWallPositions[i++] = 9;
		mWallPositions[i++] = 4;
		mWallPositions[i++] = 9;
		mWallPositions[i++] = 8;
		mWallPositions[i++] = 8;
		mWallPositions[i++] = 6;
		mWallPositions[i++] = 9;
		mWallPositions[i++] = 6;
		mWallPositions[i++] = 11;
		mWallPositions[i++] = 4;
		mWallPositions[i++] = 11;
		mWallPositions[i++] = 5;
		mWallPositions[i++] = 1;
		mWallPositions[i++] = 7;
		mWallPositions[i++] = 1;
		mWallPositions[i++] = 8;

		mWallPositions[i++] = 6;
		mWallPositions[i++] = 7;
		mWallPositions[i++] = 6;
		mWallPositions[i++] = 8;
		mWallPositions[i++] = 5;
		mWallPositions[i++] = 8;
		mWallPositions[i++] = 7;
		mWallPositions[i++] = 8;
		mWallPositions[i++] = 11;
		mWallPositions[i++] = 7;
		mWallPositions[i++] = 11;
		mWallPositions[i++] = 8;
		mWallPositions[i++] = 1;
		mWallPositions[i++] = 10;
		mWallPositions[i++] = 2;
		mWallPositions[i++] = 11;
		mWallPositions[i++] = 4;
		mWallPositions[i++] = 10;
		mWallPositions[i++] = 4;
		mWallPositions[i++] = 11;
		mWallPositions[i++] = 6;
		mWallPositions[i++] = 10;
		mWallPositions[i++] = 6;
		mWallPositions[i++] = 12;
		mWallPositions[i++] = 8;
		mWallPositions[i++] = 10;
		mWallPositions[i++] = 8;
		mWallPositions[i++] = 11;
		mWallPositions[i++] = 10;
		mWallPositions[i++] = 10;
		mWallPositions[i++] = 11;
		mWallPositions[i++] = 11;

		
		// Cells covered by walls
		
		mWallCells = new Point[N_WALL_CELLS]; 
		// Lists the cells that the inner rectangles above cover. Keep it in step with
		// mWallPositions, since walls are drawn from one table and movement is blocked by the
		// other. A cell shared by two walls, such as (3,6), is listed once per wall; the lookup
		// stops at the first match.
		mWallCells[0] = new Point(1, 1);
		mWallCells[1] = new Point(2, 1);
		mWallCells[2] = new Point(1, 2);
		mWallCells[3] = new Point(2, 2);
		mWallCells[4] = new Point(4, 1);
		mWallCells[5] = new Point(4, 2);
		mWallCells[6] = new Point(6, 0);
		mWallCells[7] = new Point(6, 1);
		mWallCells[8] = new Point(6, 2);
		mWallCells[9] = new Point(8, 1);
		mWallCells[10] = new Point(8, 2);
		mWallCells[11] = new Point(10, 1);
		mWallCells[12] = new Point(11, 1);
		mWallCells[13] = new Point(10, 2);
		mWallCells[14] = new Point(11, 2);
		
		mWallCells[15] = new Point(1, 4);
		mWallCells[16] = new Point(1, 5);
		mWallCells[17] = new Point(3, 4);
		mWallCells[18] = new Point(3, 5);
		mWallCells[19] = new Point(3, 6);
		mWallCells[20] = new Point(3, 7);
		mWallCells[21] = new Point(3, 8);
		mWallCells[22] = new Point(3, 6);
		mWallCells[23] = new Point(4, 6);
		mWallCells[24] = new Point(5, 4);
		mWallCells[25] = new Point(6, 4);
		mWallCells[26] = new Point(7, 4);
		mWallCells[27] = new Point(6, 4);
		mWallCells[28] = new Point(6, 5);
		mWallCells[29] = new Point(9, 4);
		mWallCells[30] = new Point(9, 5);
		mWallCells[31] = new Point(9, 6);
		mWallCells[32] = new Point(9, 7);
		mWallCells[33] = new Point(9, 8);
		mWallCells[34] = new Point(8, 6);
		mWallCells[35] = new Point(9, 6);
		mWallCells[36] = new Point(11, 4);
		mWallCells[37] = new Point(11, 5);

		mWallCells[38] = new Point(1, 7);
		mWallCells[39] = new Point(1, 8);
		mWallCells[40] = new Point(6, 7);
		mWallCells[41] = new Point(6, 8);
		mWallCells[42] = new Point(5, 8);
		mWallCells[43] = new Point(6, 8);
		mWallCells[44] = new Point(7, 8);
		mWallCells[45] = new Point(11, 7);
		mWallCells[46] = new Point(11, 8);
		
		mWallCells[47] = new Point(1, 10);
		mWallCells[48] = new Point(2, 10);
		mWallCells[49] = new Point(1, 11);
		mWallCells[50] = new Point(2, 11);
		mWallCells[51] = new Point(4, 10);
		mWallCells[52] = new Point(4, 11);
		mWallCells[53] = new Point(6, 10);
		mWallCells[54] = new Point(6, 11);
		mWallCells[55] = new Point(6, 12);
		mWallCells[56] = new Point(8, 10);
		mWallCells[57] = new Point(8, 11);
		mWallCells[58] = new Point(10, 10);
		mWallCells[59] = new Point(11, 10);
		mWallCells[60] = new Point(10, 11);
		mWallCells[61] = new Point(11, 11);

		// Converts dp to pixels, e.g. a density of 2 gives a 6 px stroke.
		final float scale = res.getDisplayMetrics().density;

		final float LineWidth = LINE_WIDTH * scale;

		mOuterWallPaint = new Paint();
		mOuterWallPaint.setColor(Color.BLUE);
		// The outer wall is only outlined, so the maze inside it stays visible, while inner walls
		// are filled solid.
		mOuterWallPaint.setStyle(Paint.Style.STROKE);
		mOuterWallPaint.setStrokeWidth(LineWidth);
		
		mInnerWallPaint = new Paint();
		mInnerWallPaint.setColor(Color.BLUE);
		mInnerWallPaint.setStyle(Paint.Style.FILL);
		mInnerWallPaint.setStrokeWidth(LineWidth);

		// Gate lines are black strokes of the same width, drawn over the blue outline to open gaps
		// in it.
		mGatePaint = new Paint();
		mGatePaint.setColor(Color.BLACK);
		mGatePaint.setStyle(Paint.Style.STROKE);
		mGatePaint.setStrokeWidth(LineWidth);

	}

	/**
	 * Must run before draw or convertCellPositionToPixels; until it does, mWall entries and cell
	 * positions are null.
	 */
	@Override
	public void init(Canvas canvas, int bottomRowHeight) {
		// Calculate the width of a cell
		final int canvasWidth = canvas.getWidth();
		final int canvasHeight = canvas.getHeight();

		// Height over width, e.g. 1200 / 700 is about 1.71.
		double aspectRatio = (double)canvasHeight / (double)canvasWidth;

		// Divide the canvas width by the number of cells plus one cell
		// of margin (i.e. 13 + 1)
		//
		mCellWidth = canvasWidth / (N_CELLS_WIDE + N_CELLS_MARGIN);

		// Example: a 700 px wide canvas gives 700 / 14 = 50 px cells and a 10 px corner radius.
		mWallRadius = mCellWidth / CELL_RADIUS_DIVIDER;

		// Example with height 900, width 700 and a 100 px bottom row: the ratio is about 1.29, so
		// the top margin is 900 - 100 - 650 - 25 = 125.
		if (aspectRatio < 1.5) {
			// More squarish screen, so leave only half a cell below the grid
			mTopMargin = canvasHeight - bottomRowHeight - (N_CELLS_HIGH * mCellWidth) - (mCellWidth / 2);
		}
		else
		{
			// Example with height 1200: 1200 - 100 - 650 - 50 = 400, leaving a full cell of space
			// below the grid.
			mTopMargin = canvasHeight - bottomRowHeight - (N_CELLS_HIGH * mCellWidth) - (N_CELLS_MARGIN * mCellWidth);
		}

		int x = 0;
		int y = 0;
		//
		// Set the pixel position of every cell of the grid.
		//
		for (int j = 0; j < N_CELLS_HIGH; j++) {
			
			// Row 0 sits one cell below the top margin, e.g. 50 + 400 = 450.
			y = ((j + N_CELLS_MARGIN) * mCellWidth) + mTopMargin;

			for (int i = 0; i < N_CELLS_WIDE; i++) {

				// Column 0 sits one cell in from the left, e.g. column 12 is at 13 * 50 = 650.
				x = (i + N_CELLS_MARGIN) * mCellWidth;

				mCellPositions[i][j] = new Point(x, y);
			}
		}


		// Half-thicknesses added around wall centres; inner walls are narrower (a third of a cell)
		// than the outer wall (half a cell).
		int innerWallWidth = mCellWidth / 3;
		int outerWallWidth = mCellWidth / 2;

		// Overwritten each loop by the fresh Points that convertCellPositionToPixels returns;
		// those are copies, so changing them never alters mCellPositions.
		Point start = new Point();
		Point stop = new Point();
		
		for (int i = 0; i < N_WALLS; i++) {

			start.x = mWallPositions[(i * 4)];
			start.y = mWallPositions[(i * 4) + 1];

			stop.x = mWallPositions[(i  * 4) + 2];
			stop.y = mWallPositions[(i  * 4) + 3];

			// This relies on mCellPositions, which is why the cell loop above has to run first.
			start = convertCellPositionToPixels(start);
			stop = convertCellPositionToPixels(stop);

			// Add extra width to the outer wall
			if (i == 0) {

				// Half a cell past the outer cell centres puts the outline on the grid's outer
				// edge, e.g. 50 - 25 = 25 to 650 + 25 = 675.
				mWall[i] = new RectF();
				mWall[i].left = start.x - outerWallWidth;
				mWall[i].top = start.y - outerWallWidth;
				mWall[i].right = stop.x + outerWallWidth;
				mWall[i].bottom = stop.y + outerWallWidth;

			}
			else
			{
				// With 50 px cells, block (1,1)-(2,2) spans x from 100 - 16 = 84 to 150 + 16 =
				// 166.
				mWall[i] = new RectF();
				mWall[i].left = start.x - innerWallWidth;
				mWall[i].top = start.y - innerWallWidth;
				mWall[i].right = stop.x + innerWallWidth;
				mWall[i].bottom = stop.y + innerWallWidth;
			}
		}
		
		// Reused for all four gates; each conversion returns a new Point, so each start and stop
		// can be shifted on its own.
		Point cell = new Point();
		
		cell.x = TOP_GATE_CELL_X;
		cell.y = TOP_GATE_CELL_Y;

		mTopGateStart = convertCellPositionToPixels(cell);
		mTopGateStop = convertCellPositionToPixels(cell);

		// A horizontal segment one cell wide along the top edge of cell (2,0), e.g. (125,425) to
		// (175,425), which lies exactly on the outer wall's top edge.
		mTopGateStart.x = mTopGateStart.x - (mCellWidth / 2);
		mTopGateStart.y = mTopGateStart.y - (mCellWidth / 2);

		mTopGateStop.x = mTopGateStop.x + (mCellWidth / 2);
		mTopGateStop.y = mTopGateStop.y - (mCellWidth / 2);


		cell.x = BOTTOM_GATE_CELL_X;
		cell.y = BOTTOM_GATE_CELL_Y;

		mBottomGateStart = convertCellPositionToPixels(cell);
		mBottomGateStop = convertCellPositionToPixels(cell);

		// A horizontal segment along the bottom edge of cell (10,12), on the outer wall's bottom
		// edge.
		mBottomGateStart.x = mBottomGateStart.x - (mCellWidth / 2);
		mBottomGateStart.y = mBottomGateStart.y + (mCellWidth / 2);

		mBottomGateStop.x = mBottomGateStop.x + (mCellWidth / 2);
		mBottomGateStop.y = mBottomGateStop.y + (mCellWidth / 2);

		
		cell.x = LEFT_GATE_CELL_X;
		cell.y = LEFT_GATE_CELL_Y;

		mLeftGateStart = convertCellPositionToPixels(cell);
		mLeftGateStop = convertCellPositionToPixels(cell);

		// A vertical segment along the left edge of cell (0,7), on the outer wall's left edge.
		mLeftGateStart.x = mLeftGateStart.x - (mCellWidth / 2);
		mLeftGateStart.y = mLeftGateStart.y - (mCellWidth / 2);

		mLeftGateStop .x = mLeftGateStop .x - (mCellWidth / 2);
		mLeftGateStop .y = mLeftGateStop .y + (mCellWidth / 2);

		
		cell.x = RIGHT_GATE_CELL_X;
		cell.y = RIGHT_GATE_CELL_Y;

		mRightGateStart = convertCellPositionToPixels(cell);
		mRightGateStop = convertCellPositionToPixels(cell);

		// A vertical segment along the right edge of cell (12,5), on the outer wall's right edge.
		mRightGateStart.x = mRightGateStart.x + (mCellWidth / 2);
		mRightGateStart.y = mRightGateStart.y - (mCellWidth / 2);

		mRightGateStop.x = mRightGateStop.x + (mCellWidth / 2);
		mRightGateStop.y = mRightGateStop.y + (mCellWidth / 2);

	}

	@Override
	public void draw(Canvas canvas) {

		// Order matters: the outline first, then the filled blocks, then the gates last, so the
		// black gate lines cut through the blue outline.
		canvas.drawRoundRect(mWall[0], mWallRadius, mWallRadius, mOuterWallPaint);

		for (int i = 1; i < N_WALLS; i++) {

			canvas.drawRoundRect(mWall[i], mWallRadius, mWallRadius, mInnerWallPaint);
		}

		canvas.drawLine(mTopGateStart.x, mTopGateStart.y, mTopGateStop.x, mTopGateStop.y, mGatePaint);
		canvas.drawLine(mBottomGateStart.x, mBottomGateStart.y, mBottomGateStop.x, mBottomGateStop.y, mGatePaint);
		canvas.drawLine(mLeftGateStart.x, mLeftGateStart.y, mLeftGateStop.x, mLeftGateStop.y, mGatePaint);
		canvas.drawLine(mRightGateStart.x, mRightGateStart.y, mRightGateStop.x, mRightGateStop.y, mGatePaint);

	}

	//
	// Takes the cell position (ie. 0..12,0..12, or a cell just outside
	// a gate) and returns the pixel coordinate of the selected cell.
	//
	@Override
	public Point convertCellPositionToPixels(Point cell) {
		// A new Point, so callers may change the result; it stays (0,0) if the lookup fails.
		Point position = new Point(0,0);

		boolean aboveTopGate = false;
		boolean belowBottomGate = false;
		boolean leftOfLeftGate = false;
		boolean rightOfRightGate = false;

		// A cell just outside a gate is moved temporarily onto its gate cell so the table lookup
		// succeeds; the caller's Point is set back below.
		if (isCellAboveTopGate(cell)) {
			aboveTopGate = true;

			// Use the top gate cell position so we don't get an array 
			// out of bounds exception.
			cell.y = 0;
		}
		else if (isCellBelowBottomGate(cell)) {
			belowBottomGate = true;
			cell.y = BOTTOM_GATE_CELL_Y;
		}
		else if (isCellLeftOfLeftGate(cell)) {
			leftOfLeftGate = true;
			cell.x = LEFT_GATE_CELL_X;
		}
		else if (isCellRightOfRightGate(cell)) {
			rightOfRightGate = true;
			cell.x = RIGHT_GATE_CELL_X;
		}

		// Any cell that is neither on the grid nor just outside a gate, or any call made before
		// init, throws here. The error is logged and (0,0) is returned.
		try {
			position.x = mCellPositions[cell.x][cell.y].x;
			position.y = mCellPositions[cell.x][cell.y].y;
		}
		catch (Exception e) {
			Log.e("Grid.convertCellPositionToCoords()", "Array Out of Bounds Exception");
		}

		// Now that we've set the cell position, we can now set the position
		// of the monster if it's outside a gate
		if (aboveTopGate) {
			// Shifts one cell beyond the gate and restores the caller's coordinate, e.g. (2,-1)
			// gives (150, 450 - 50 = 400).
			position.y = position.y - mCellWidth;
			cell.y = -1;
		}
		else if (belowBottomGate) {
			position.y = position.y + mCellWidth;
			cell.y = N_CELLS_HIGH;
		}
		else if (leftOfLeftGate) {
			position.x = position.x - mCellWidth;
			cell.x = -1;
		}
		else if (rightOfRightGate) {
			position.x = position.x + mCellWidth;
			cell.x = N_CELLS_WIDE;
		}
		
		return position;
	}


	@Override
	public boolean isCellOnGrid(Point cell) {
		// Only cells inside 0..12 on both axes and not listed in mWallCells count; the cells just
		// outside gates return false.
		boolean onGrid = false;

		if (cell.x >= 0 && cell.y >= 0 && cell.x < N_CELLS_WIDE
				&& cell.y < N_CELLS_HIGH) {
			onGrid = true;
		}

		// A wall cell overrides the bounds check above.
		for (int i = 0; i < N_WALL_CELLS; i++) {

			if (cell.equals(mWallCells[i].x, mWallCells[i].y)) {
				onGrid = false;
				break;
			}
		}

		return onGrid;
	}

	@Override
	public boolean isCellOutsideAGate(Point cell) {
		// True for exactly four cells: (2,-1), (10,13), (-1,7) and (13,5).
		boolean outside = false;

		if (isCellAboveTopGate(cell)) {
			outside = true;
		}
		else if (isCellBelowBottomGate(cell)) {
			outside = true;
		}
		else if (isCellLeftOfLeftGate(cell)) {
			outside = true;
		}
		else if (isCellRightOfRightGate(cell)) {
			outside = true;
		}
		
		return outside;
	}

	@Override
	public boolean isCellAboveTopGate(Point cell) {
		boolean off = false;

		// Only (2,-1) matches.
		if (cell.x == TOP_GATE_CELL_X && cell.y == -1) {
			off = true;
		}

		return off;
	}

	@Override
	public boolean isCellBelowBottomGate(Point cell) {
		boolean off = false;

		// Only (10,13) matches.
		if (cell.x == BOTTOM_GATE_CELL_X && cell.y == N_CELLS_HIGH) {
			off = true;
		}

		return off;
	}

	@Override
	public boolean isCellLeftOfLeftGate(Point cell) {
		boolean off = false;

		// Only (-1,7) matches.
		if (cell.x == LEFT_GATE_CELL_X - 1 && cell.y == LEFT_GATE_CELL_Y) {
			off = true;
		}

		return off;
	}

	@Override
	public boolean isCellRightOfRightGate(Point cell) {
		boolean off = false;

		// Only (13,5) matches.
		if (cell.x == RIGHT_GATE_CELL_X + 1 && cell.y == RIGHT_GATE_CELL_Y) {
			off = true;
		}

		return off;
	}

	@Override
	public int getCellWidth() {
		return mCellWidth;
	}

	@Override
	public int getNumberCellsWide() {
		return N_CELLS_WIDE;
	}

	@Override
	public int getNumberCellsHigh() {
		return N_CELLS_HIGH;
	}

	/**
	 * Returns a new Point on each call, so callers may change it without affecting the grid.
	 */
	@Override
	public Point getTopGatePosition() {
		Point cell = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
		return cell;
	}

	@Override
	public Point getBottomGatePosition() {
		Point cell = new Point(BOTTOM_GATE_CELL_X, BOTTOM_GATE_CELL_Y);
		return cell;
	}

	@Override
	public Point getLeftGatePosition() {
		Point cell = new Point(LEFT_GATE_CELL_X, LEFT_GATE_CELL_Y);
		return cell;
	}

	@Override
	public Point getRightGatePosition() {
		Point cell = new Point(RIGHT_GATE_CELL_X, RIGHT_GATE_CELL_Y);
		return cell;
	}

	@Override
	public Point getMonsterStartPosition(int m) {

		// Starts at (0,0), which is what any m other than 1 to 4 returns.
		Point cell = new Point();

		switch (m)
		{
		// Monsters 1 to 4 get (6,6), (7,6), (5,6) and (5,5).
		case 1:
			cell.x = MONSTER_POSITION_1_X;
			cell.y = MONSTER_POSITION_1_Y;
			break;

		case 2:
			cell.x = MONSTER_POSITION_2_X;
			cell.y = MONSTER_POSITION_2_Y;
			break;

		case 3:
			cell.x = MONSTER_POSITION_3_X;
			cell.y = MONSTER_POSITION_3_Y;
			break;

		case 4:
			cell.x = MONSTER_POSITION_4_X;
			cell.y = MONSTER_POSITION_4_Y;
			break;


		default:
			break;
		}

		return cell;
	}

	@Override
	public Point getPowerCellPosition() {
		Point cell = new Point(POWER_CELL_X, POWER_CELL_Y);
		return cell;
	}
}

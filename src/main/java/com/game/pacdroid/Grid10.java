package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

/**
 * Playing area of 13 x 13 cells. Walls are stored twice: as cell rectangles in mWallPositions for
 * drawing, and as single cells in mWallCells for movement checks. Both must be edited together
 * when the layout changes.
 */
public class Grid10 extends BaseGrid {
	private Point[][] mCellPositions;
	private Point[] mWallCells;
	private int[] mWallPositions;
	private RectF[] mWall;
	private static final int N_CELLS_WIDE = 13;
	private static final int N_CELLS_HIGH = 13;
	private static final int N_WALL_CELLS = 54;					// Total number of cells that form walls
	private static final int N_WALLS = 19;						// Total number of walls (lines with width and height)
	private static final int N_CELLS_MARGIN = 1;				// Number of cells to leave between edge of screen and play area
	private static final int CELL_RADIUS_DIVIDER = 5;			// Cell Width divided by this value to give the Wall Radius
	private static final int LINE_WIDTH = 3;					// Thickness of lines
	private int mCellWidth;								// Width of a cell
	private int mWallRadius;							// Radius of Wall corners
	private int mTopMargin;
	private Paint mInnerWallPaint;						// The colour for the Inner walls
	private Paint mOuterWallPaint;						// The colour for the outer walls
	private Paint mGatePaint;
	
	// Gate coordinates
	private Point mTopGateStart;
	private Point mTopGateStop;
	private Point mBottomGateStart;
	private Point mBottomGateStop;
	private Point mLeftGateStart;
	private Point mLeftGateStop;
	private Point mRightGateStart;
	private Point mRightGateStop;
	
	// Gate cells: Cells on the edge of the grid where the gate is
	private static final int TOP_GATE_CELL_X = 5;
	private static final int TOP_GATE_CELL_Y = 0;
	private static final int BOTTOM_GATE_CELL_X = 7;
	private static final int BOTTOM_GATE_CELL_Y = 12;
	private static final int LEFT_GATE_CELL_X = 0;
	private static final int LEFT_GATE_CELL_Y = 7;
	private static final int RIGHT_GATE_CELL_X = 12;
	private static final int RIGHT_GATE_CELL_Y = 5;

	// Monster start cells
	private static final int MONSTER_POSITION_1_X = 6;
	private static final int MONSTER_POSITION_1_Y = 6;
	private static final int MONSTER_POSITION_2_X = 7;
	private static final int MONSTER_POSITION_2_Y = 6;
	private static final int MONSTER_POSITION_3_X = 5;
	private static final int MONSTER_POSITION_3_Y = 6;
	private static final int MONSTER_POSITION_4_X = 4;
	private static final int MONSTER_POSITION_4_Y = 6;
	private static final int POWER_CELL_X = 6;
	private static final int POWER_CELL_Y = 6;
	
	public Grid10(Resources resources) {
		float density;
		
		// Create the level layout by defining the cells at which walls are, starting with the Outer Walls first, then the others
		mCellPositions = new Point[N_CELLS_WIDE][N_CELLS_HIGH];
		mWall = new RectF[N_WALLS];
		// Four ints per wall (fromX, fromY, toX, toY), so this holds N_WALLS * 4 = 76 entries. The
		// outer wall must stay first because init() and draw() treat index 0 differently.
		mWallPositions = new int[] {
			// Outer Wall
			0, 0, 12, 12,
			// Inner Walls, row by row from the top-left corner
			1, 1, 3, 1,
			5, 1, 7, 1,
			9, 1, 11, 1,
			1, 3, 3, 3,
			5, 3, 7, 3,
			9, 3, 11, 3,
			1, 5, 3, 5,
			5, 5, 7, 5,
			9, 5, 11, 5,
			1, 7, 3, 7,
			5, 7, 7, 7,
			9, 7, 11, 7,
			1, 9, 3, 9,
			5, 9, 7, 9,
			9, 9, 11, 9,
			1, 11, 3, 11,
			5, 11, 7, 11,
			9, 11, 11, 11
		};
		
		// Define the cells at which walls are, into an array
		mWallCells = new Point[N_WALL_CELLS];
		int m = 0;
		mWallCells[m++] = new Point(1, 1);
		mWallCells[m++] = new Point(2, 1);
		mWallCells[m++] = new Point(3, 1);
		
		mWallCells[m++] = new Point(5, 1);
		mWallCells[m++] = new Point(6, 1);
		mWallCells[m++] = new Point(7, 1);
		
		mWallCells[m++] = new Point(9, 1);
		mWallCells[m++] = new Point(10, 1);
		mWallCells[m++] = new Point(11, 1);
		
		mWallCells[m++] = new Point(1, 3);
		mWallCells[m++] = new Point(2, 3);
		mWallCells[m++] = new Point(3, 3);
		
		mWallCells[m++] = new Point(5, 3);
		mWallCells[m++] = new Point(6, 3);
		mWallCells[m++] = new Point(7, 3);
		
		mWallCells[m++] = new Point(9, 3);
		mWallCells[m++] = new Point(10, 3);
		mWallCells[m++] = new Point(11, 3);
		
		mWallCells[m++] = new Point(1, 5);
		mWallCells[m++] = new Point(2, 5);
		mWallCells[m++] = new Point(3, 5);
		
		mWallCells[m++] = new Point(5, 5);
		mWallCells[m++] = new Point(6, 5);
		mWallCells[m++] = new Point(7, 5);
		
		mWallCells[m++] = new Point(9, 5);
		mWallCells[m++] = new Point(10, 5);
		mWallCells[m++] = new Point(11, 5);
		
		mWallCells[m++] = new Point(1, 7);
		mWallCells[m++] = new Point(2, 7);
		mWallCells[m++] = new Point(3, 7);
		
		mWallCells[m++] = new Point(5, 7);
		mWallCells[m++] = new Point(6, 7);
		mWallCells[m++] = new Point(7, 7);
		
		mWallCells[m++] = new Point(9, 7);
		mWallCells[m++] = new Point(10, 7);
		mWallCells[m++] = new Point(11, 7);
		
		mWallCells[m++] = new Point(1, 9);
		mWallCells[m++] = new Point(2, 9);
		mWallCells[m++] = new Point(3, 9);
		
		mWallCells[m++] = new Point(5, 9);
		mWallCells[m++] = new Point(6, 9);
		mWallCells[m++] = new Point(7, 9);
		
		mWallCells[m++] = new Point(9, 9);
		mWallCells[m++] = new Point(10, 9);
		mWallCells[m++] = new Point(11, 9);
		
		mWallCells[m++] = new Point(1, 11);
		mWallCells[m++] = new Point(2, 11);
		mWallCells[m++] = new Point(3, 11);
		
		mWallCells[m++] = new Point(5, 11);
		mWallCells[m++] = new Point(6, 11);
		mWallCells[m++] = new Point(7, 11);
		
		mWallCells[m++] = new Point(9, 11);
		mWallCells[m++] = new Point(10, 11);
		mWallCells[m++] = new Point(11, 11);
		
		// Set up the paint used for drawing inner walls, set the LINE_WIDTH in density-independent pixels
		density = resources.getDisplayMetrics().density;
		mInnerWallPaint = new Paint();
		mInnerWallPaint.setColor(Color.BLUE);
		mInnerWallPaint.setStyle(Paint.Style.STROKE);
		mInnerWallPaint.setStrokeWidth(LINE_WIDTH * density);
		
		// Set up the paint used for drawing outer walls, set the LINE_WIDTH in density-independent pixels
		mOuterWallPaint = new Paint();
		mOuterWallPaint.setColor(Color.BLUE);
		mOuterWallPaint.setStyle(Paint.Style.STROKE);
		mOuterWallPaint.setStrokeWidth(LINE_WIDTH * density);
		
		// Set up the paint used for drawing the gates, set the LINE_WIDTH in density-independent pixels
		mGatePaint = new Paint();
		mGatePaint.setColor(Color.BLACK);
		mGatePaint.setStyle(Paint.Style.STROKE);
		mGatePaint.setStrokeWidth(LINE_WIDTH * density);
	}
	
	@Override
	public void init(Canvas canvas, int controlHeight) {
		int screenWidth, screenHeight, wallWidth, wallHeight;
		int x, y, xStep, yStep, n;
		double screenRatio;
		Point fromPt, toPt;
		Point gatePoint = new Point();
		
		// Get the screen resolution
		screenWidth = canvas.getWidth();
		screenHeight = canvas.getHeight();
		
		// Work out the screen resolution ratio, likely to be either 1.33 (tablets) or 1.78 (smartphones)
		screenRatio = (double)screenHeight / (double)screenWidth;
		
		// Set the Cell Width, so that there are N_CELLS_WIDE + margin cells of this width, will not work properly if screen is portrait (higher than wide)
		mCellWidth = screenWidth / (N_CELLS_WIDE + N_CELLS_MARGIN);
		mWallRadius = mCellWidth / CELL_RADIUS_DIVIDER;

		// Work out the top margin above the level (measured in pixels)
		if (screenRatio < 1.5) {
			// Tablet - put the edge of the level closer to the bottom of the screen
			mTopMargin = screenHeight - controlHeight - (N_CELLS_HIGH * mCellWidth) - mCellWidth / 2;	// N_CELLS_HIGH as our level is NxN
		} else {
			// Smartphone
			mTopMargin = screenHeight - controlHeight - (N_CELLS_HIGH * mCellWidth) - (N_CELLS_MARGIN * mCellWidth);
		}
		
		// Set the coordinates for each cell, starting at (cellWidth, cellWidth + topMargin) so that there is a margin cell to the left and above the level
		for (yStep = 0; yStep < N_CELLS_HIGH; yStep++) {
			y = ((yStep + N_CELLS_MARGIN) * mCellWidth) + mTopMargin;
			for (xStep = 0; xStep < N_CELLS_WIDE; xStep++) {
				x = (xStep + N_CELLS_MARGIN) * mCellWidth;
				mCellPositions[xStep][yStep] = new Point(x, y);
			}
		}

		// Work out which pixels each wall lies on
		wallHeight = mCellWidth / 2;
		wallWidth = mCellWidth / 3;
		fromPt = new Point();
		toPt = new Point();
		for (n = 0; n < N_WALLS; n++) {
			fromPt.x = mWallPositions[(n * 4)];
			fromPt.y = mWallPositions[(n * 4) + 1];
			toPt.x = mWallPositions[(n * 4) + 2];
			toPt.y = mWallPositions[(n * 4) + 3];
			// The converter returns a new Point, so fromPt and toPt are replaced here rather than
			// updated in place.
			fromPt = convertCellPositionToPixels(fromPt);
			toPt = convertCellPositionToPixels(toPt);
			
			if (n == 0) {
				// First wall is of a different width to the others
				mWall[n] = new RectF();
				mWall[n].left = fromPt.x - wallHeight;
				mWall[n].top = fromPt.y - wallHeight;
				mWall[n].right = toPt.x + wallHeight;
				mWall[n].bottom = toPt.y + wallHeight;
			} else {
				// Inner wall
				mWall[n] = new RectF();
				mWall[n].left = fromPt.x - wallWidth;
				mWall[n].top = fromPt.y - wallWidth;
				mWall[n].right = toPt.x + wallWidth;
				mWall[n].bottom = toPt.y + wallWidth;
			}
		}
		
		// Work out the pixel coordinates for the gates, initially work out the gate start & stop coordinates so that they fit the middle of the gate cell
		// and then the coordinates are moved depending on which board side they're on
		
		// Top gate
		gatePoint.x = TOP_GATE_CELL_X;
		gatePoint.y = TOP_GATE_CELL_Y;
		mTopGateStart = convertCellPositionToPixels(gatePoint);
		mTopGateStop = convertCellPositionToPixels(gatePoint);
		mTopGateStart.x -= mCellWidth / 2;
		mTopGateStart.y -= mCellWidth / 2;
		mTopGateStop.x += mCellWidth / 2;
		mTopGateStop.y -= mCellWidth / 2;
		
		// Bottom gate
		gatePoint.x = BOTTOM_GATE_CELL_X;
		gatePoint.y = BOTTOM_GATE_CELL_Y;
		mBottomGateStart = convertCellPositionToPixels(gatePoint);
		mBottomGateStop = convertCellPositionToPixels(gatePoint);
		mBottomGateStart.x -= mCellWidth / 2;
		mBottomGateStart.y += mCellWidth / 2;
		mBottomGateStop.x += mCellWidth / 2;
		mBottomGateStop.y += mCellWidth / 2;
		
		// Left gate
		gatePoint.x = LEFT_GATE_CELL_X;
		gatePoint.y = LEFT_GATE_CELL_Y;
		mLeftGateStart = convertCellPositionToPixels(gatePoint);
		mLeftGateStop = convertCellPositionToPixels(gatePoint);
		mLeftGateStart.x -= mCellWidth / 2;
		mLeftGateStart.y -= mCellWidth / 2;
		mLeftGateStop.x -= mCellWidth / 2;
		mLeftGateStop.y += mCellWidth / 2;
		
		// Right gate
		gatePoint.x = RIGHT_GATE_CELL_X;
		gatePoint.y = RIGHT_GATE_CELL_Y;
		mRightGateStart = convertCellPositionToPixels(gatePoint);
		mRightGateStop = convertCellPositionToPixels(gatePoint);
		mRightGateStart.x += mCellWidth / 2;
		mRightGateStart.y -= mCellWidth / 2;
		mRightGateStop.x += mCellWidth / 2;
		mRightGateStop.y += mCellWidth / 2;
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		// Draw the walls
		canvas.drawRoundRect(mWall[0], mWallRadius, mWallRadius, mOuterWallPaint);
		for(int n = 1; n < N_WALLS; n++) {
			canvas.drawRoundRect(mWall[n], mWallRadius, mWallRadius, mInnerWallPaint);
		}
		
		// Draw the gates
		canvas.drawLine(mTopGateStart.x, mTopGateStart.y, mTopGateStop.x, mTopGateStop.y, mGatePaint);
		canvas.drawLine(mBottomGateStart.x, mBottomGateStart.y, mBottomGateStop.x, mBottomGateStop.y, mGatePaint);
		canvas.drawLine(mLeftGateStart.x, mLeftGateStart.y, mLeftGateStop.x, mLeftGateStop.y, mGatePaint);
		canvas.drawLine(mRightGateStart.x, mRightGateStart.y, mRightGateStop.x, mRightGateStop.y, mGatePaint);
	}
	
	@Override
	public Point convertCellPositionToPixels(Point cellPos) {
		Point pt = new Point(0, 0);
		boolean outsideGate = false;
		boolean outsideBottomGate = false;
		boolean outsideLeftGate = false;
		boolean outsideRightGate = false;
		
		if (isCellAboveTopGate(cellPos)) {
			outsideGate = true;
			cellPos.y = TOP_GATE_CELL_Y;	// Assign a temp cellpos which is on the grid
		} else if (isCellBelowBottomGate(cellPos)) {
			outsideBottomGate = true;
			cellPos.y = BOTTOM_GATE_CELL_Y;	// Assign a temp cellpos which is on the grid
		} else if (isCellLeftOfLeftGate(cellPos)) {
			outsideLeftGate = true;
			cellPos.x = LEFT_GATE_CELL_X;	// Assign a temp cellpos which is on the grid
		} else if (isCellRightOfRightGate(cellPos)) {
			outsideRightGate = true;
			cellPos.x = RIGHT_GATE_CELL_X;	// Assign a temp cellpos which is on the grid
		}
		
		try {
			pt.x = mCellPositions[cellPos.x][cellPos.y].x;
			pt.y = mCellPositions[cellPos.x][cellPos.y].y;
		} catch (Exception e) {
			Log.e("Grid.convertCellPositionToCoords()", "Array Out of Bounds Exception");
		}
		
		if (outsideGate) {
			pt.y -= mCellWidth;
			// TOP_GATE_CELL_Y is 0, so -1 restores the value the caller passed. The other branches
			// restore it by adding or subtracting 1 instead.
			cellPos.y = -1;
		} else if (outsideBottomGate) {
			pt.y += mCellWidth;
			cellPos.y += 1;
		} else if (outsideLeftGate) {
			pt.x -= mCellWidth;
			cellPos.x -= 1;
		} else if (outsideRightGate) {
			pt.x += mCellWidth;
			cellPos.x += 1;
		}
		
		return pt;
	}

	@Override
	public boolean isCellOnGrid(Point cellPt) {
		boolean onGrid;
		int n;
		
		// Check the cell is within the playing area
		onGrid = (cellPt.x >= 0 && cellPt.y >= 0 && cellPt.x < N_CELLS_WIDE && cellPt.y < N_CELLS_HIGH);
		
		// Check the cell isn't on a wall
		for(n = 0; n < N_WALL_CELLS; n++) {
			if (cellPt.equals(mWallCells[n].x, mWallCells[n].y)) {
				onGrid = false;
				break;
			}
		}
		
		// Return whether the cell is on the grid
		return onGrid;
	}
	
	// Check if the cell is beyond the edge of the grid and the top, bottom, left or right gates
	@Override
	public boolean isCellOutsideAGate(Point cellPt) {
		boolean outsideGate;
		
		outsideGate = false;
		if (isCellAboveTopGate(cellPt)) {
			outsideGate = true;
		} else if (isCellBelowBottomGate(cellPt)) {
			outsideGate = true;
		} else if (isCellLeftOfLeftGate(cellPt)) {
			outsideGate = true;
		} else if (isCellRightOfRightGate(cellPt)) {
			outsideGate = true;
		}
		
		return outsideGate;
	}
	
	@Override
	public boolean isCellAboveTopGate(Point cellPt) {
		boolean outsideTopGate;
		
		outsideTopGate = false;
		// The cell above the top gate is at y = -1, outside the array.
		if (cellPt.x == TOP_GATE_CELL_X && cellPt.y == TOP_GATE_CELL_Y - 1) {
			// Cell is just 1 cell above the top gate
			outsideTopGate = true;
		}

		return outsideTopGate;
	}
	
	@Override
	public boolean isCellBelowBottomGate(Point cellPt) {
		boolean outsideBottomGate;
		
		outsideBottomGate = false;
		// The cell below the bottom gate is at y = 13, outside the array.
		if (cellPt.x == BOTTOM_GATE_CELL_X && cellPt.y == BOTTOM_GATE_CELL_Y + 1) {
			// Cell is just 1 cell below the bottom gate
			outsideBottomGate = true;
		}
		
		return outsideBottomGate;
	}
	
	@Override
	public boolean isCellLeftOfLeftGate(Point cellPt) {
		boolean outsideLeftGate;
		
		outsideLeftGate = false;
		// The cell left of the left gate is at x = -1, outside the array.
		if (cellPt.x == LEFT_GATE_CELL_X - 1 && cellPt.y == LEFT_GATE_CELL_Y) {
			// Cell is just 1 cell left of the left gate
			outsideLeftGate = true;
		}
		
		return outsideLeftGate;
	}

	@Override
	public boolean isCellRightOfRightGate(Point cellPt) {
		boolean outsideRightGate;
		
		outsideRightGate = false;
		// The cell right of the right gate is at x = 13, outside the array.
		if (cellPt.x == RIGHT_GATE_CELL_X + 1 && cellPt.y == RIGHT_GATE_CELL_Y) {
			// Cell is just 1 cell right of the right gate
			outsideRightGate = true;
		}
		
		return outsideRightGate;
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
	
	@Override
	public Point getTopGatePosition() {
		Point pos = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
		return pos;
	}

	@Override
	public Point getBottomGatePosition() {
		Point pos = new Point(BOTTOM_GATE_CELL_X, BOTTOM_GATE_CELL_Y);
		return pos;
	}
	
	@Override
	public Point getLeftGatePosition() {
		Point pos = new Point(LEFT_GATE_CELL_X, LEFT_GATE_CELL_Y);
		return pos;
	}

	@Override
	public Point getRightGatePosition() {
		Point pos = new Point(RIGHT_GATE_CELL_X, RIGHT_GATE_CELL_Y);
		return pos;
	}
	
	@Override
	public Point getMonsterStartPosition(int monsterNum) {
		Point pos = new Point();
		
		switch (monsterNum) {
		case 1:
			pos.x = Grid10.MONSTER_POSITION_1_X;
			pos.y = Grid10.MONSTER_POSITION_1_Y;
			break;
		case 2:
			pos.x = Grid10.MONSTER_POSITION_2_X;
			pos.y = Grid10.MONSTER_POSITION_2_Y;
			break;
		case 3:
			pos.x = Grid10.MONSTER_POSITION_3_X;
			pos.y = Grid10.MONSTER_POSITION_3_Y;
			break;
		case 4:
			pos.x = Grid10.MONSTER_POSITION_4_X;
			pos.y = Grid10.MONSTER_POSITION_4_Y;
			break;
		}
		
		return pos;
	}

	@Override
	public Point getPowerCellPosition() {
		Point pos = new Point(Grid10.POWER_CELL_X, Grid10.POWER_CELL_Y);
		return pos;
	}
}

package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

public class Grid11 extends BaseGrid {
	// Constants defining the shape of the game
	private static final int N_WALLS = 21;
	private static final int N_CELLS_MARGIN = 1;
	private static final int N_CELLS_WIDE = 13;
	private static final int N_CELLS_HIGH = 13;
	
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
	
	private static final int TOP_GATE_CELL_X = 6;
	private static final int TOP_GATE_CELL_Y = 0;
	private static final int BOTTOM_GATE_CELL_X = 6;
	private static final int BOTTOM_GATE_CELL_Y = 12;
	private static final int LEFT_GATE_CELL_X = 0;
	private static final int LEFT_GATE_CELL_Y = 6;
	private static final int RIGHT_GATE_CELL_X = 12;
	private static final int RIGHT_GATE_CELL_Y = 6;
	
	private static final int CELL_RADIUS_DIVIDER = 5;		// Controls how rounded the walls' corners are
	private static final int LINE_WIDTH = 3;
	
	// 0. Data structure holding a list of all of the cells which are part of a wall.
	// It is used to determine if a cell position may be occupied. It is filled
	// in the constructor.
	private static final int N_WALL_CELLS = 52;
	private Point[] mWallCells;
	
	// 1. Data structure holding the end points of all of the walls
	// (column 1 = x start, column 2 = y start, column 3 = x end, column 4 = y end)
	private int[] mWallPositions;
	
	// 2. Data structure of the pixel positions of the grid/wall cells
	private Point[][] mCellPositions;
	
	// 3. Data structure of the points at ends of lines for the walls:
	private RectF[] mWall;
	private int mWallRadius;		// Controls how pointy or round the walls' corners are
	
	// 4. Remaining grid -- cell width...
	private int mCellWidth;
	private int mTopMargin;			// Amount of vertical space above the grid needed to 
									// separate it from the banner
	
	// 5. Gate information - start and stop coords of a gate
	// Gate is drawn as a line across the outer wall
	// 5a. Top gate
	private Point mTopGateStart;
	private Point mTopGateStop;
	// 5b. Bottom gate
	private Point mBottomGateStart;
	private Point mBottomGateStop;
	// 5c. Left gate
	private Point mLeftGateStart;
	private Point mLeftGateStop;
	// 5d. Right gate
	private Point mRightGateStart;
	private Point mRightGateStop;
	
	// 6. Paint objects for use in drawing on the canvas
	private Paint mOuterWallPaint;
	private Paint mInnerWallPaint;
	private Paint mGatePaint;
	
	// Constructor
	public Grid11(Resources resources) {
		// Construct a 2 dimensional array to hold the NxN grid of wall intersections
		mCellPositions = new Point[N_CELLS_WIDE][N_CELLS_HIGH];
		
		// Construct array to hold wall segment rectangles
		mWall = new RectF[N_WALLS];
		
		// Construct and initialize the array of wall end positions
		mWallPositions = new int[] {
				0, 0, 12, 12,
				1, 1, 1, 5,
				1, 7, 1, 11,
				3, 1, 3, 3,
				3, 5, 3, 7,
				3, 9, 3, 11,
				5, 1, 5, 2,
				5, 4, 5, 5,
				5, 7, 5, 8,
				5, 10, 5, 11,
				7, 1, 7, 1,
				7, 3, 7, 3,
				7, 5, 7, 5,
				7, 7, 7, 7,
				7, 9, 7, 9,
				7, 11, 7, 11,
				9, 1, 9, 3,
				9, 5, 9, 7,
				9, 9, 9, 11,
				11, 1, 11, 5,
				11, 7, 11, 11
		};
		
		// Construct and initialize array to hold a complete list of all of the
		// cells which are part of a wall
		mWallCells = new Point[N_WALL_CELLS];
		mWallCells[0] = new Point(1, 1);
		mWallCells[1] = new Point(1, 2);
		mWallCells[2] = new Point(1, 3);
		mWallCells[3] = new Point(1, 4);
		mWallCells[4] = new Point(1, 5);
		mWallCells[5] = new Point(1, 7);
		mWallCells[6] = new Point(1, 8);
		mWallCells[7] = new Point(1, 9);
		mWallCells[8] = new Point(1, 10);
		mWallCells[9] = new Point(1, 11);
		
		mWallCells[10] = new Point(3, 1);
		mWallCells[11] = new Point(3, 2);
		mWallCells[12] = new Point(3, 3);
		mWallCells[13] = new Point(3, 5);
		mWallCells[14] = new Point(3, 6);
		mWallCells[15] = new Point(3, 7);
		mWallCells[16] = new Point(3, 9);
		mWallCells[17] = new Point(3, 10);
		mWallCells[18] = new Point(3, 11);
		
		mWallCells[19] = new Point(5, 1);
		mWallCells[20] = new Point(5, 2);
		mWallCells[21] = new Point(5, 4);
		mWallCells[22] = new Point(5, 5);
		mWallCells[23] = new Point(5, 7);
		mWallCells[24] = new Point(5, 8);
		mWallCells[25] = new Point(5, 10);
		mWallCells[26] = new Point(5, 11);
		
		mWallCells[27] = new Point(7, 1);
		mWallCells[28] = new Point(7, 3);
		mWallCells[29] = new Point(7, 5);
		mWallCells[30] = new Point(7, 7);
		mWallCells[31] = new Point(7, 9);
		mWallCells[32] = new Point(7, 11);
		
		mWallCells[33] = new Point(9, 1);
		mWallCells[34] = new Point(9, 2);
		mWallCells[35] = new Point(9, 3);
		mWallCells[36] = new Point(9, 5);
		mWallCells[37] = new Point(9, 6);
		mWallCells[38] = new Point(9, 7);
		mWallCells[39] = new Point(9, 9);
		mWallCells[40] = new Point(9, 10);
		mWallCells[41] = new Point(9, 11);
		
		mWallCells[42] = new Point(11, 1);
		mWallCells[43] = new Point(11, 2);
		mWallCells[44] = new Point(11, 3);
		mWallCells[45] = new Point(11, 4);
		mWallCells[46] = new Point(11, 5);
		mWallCells[47] = new Point(11, 7);
		mWallCells[48] = new Point(11, 8);
		mWallCells[49] = new Point(11, 9);
		mWallCells[50] = new Point(11, 10);
		mWallCells[51] = new Point(11, 11);
		
		// Create paint objects which will be used by draw() to display on the canvas
		float stroke_width = LINE_WIDTH * resources.getDisplayMetrics().density;
		
		// Outer wall paint
		mOuterWallPaint = new Paint();
		// The outer wall is stroked as an outline, while inner walls are filled solid, so their
		// stroke width has no effect on the fill.
		mOuterWallPaint.setColor(Color.BLUE);
		mOuterWallPaint.setStyle(Paint.Style.STROKE);
		mOuterWallPaint.setStrokeWidth(stroke_width);
		
		// Inner wall paint
		mInnerWallPaint = new Paint();
		mInnerWallPaint.setColor(Color.BLUE);
		mInnerWallPaint.setStyle(Paint.Style.FILL);
		mInnerWallPaint.setStrokeWidth(stroke_width);
		
		// Gate paint - gates are drawn in black over the outer wall to open it up
		mGatePaint = new Paint();
		mGatePaint.setColor(Color.BLACK);
		mGatePaint.setStyle(Paint.Style.STROKE);
		mGatePaint.setStrokeWidth(stroke_width);
	}

	// init()
	// Creates a NxN grid of wall intersections suitable for drawing directly on
	// to the canvas
	// Creates abstraction of how to convert from cell coordinates to screen pixel
	// coordinates
	@Override
	public void init(Canvas c, int ourBannerHeight) {
		int totalHeightRequiredByGrid;			// Including margins
		
		// Grab the width and height of the canvas
		int canvasWidth = c.getWidth();
		int canvasHeight = c.getHeight();
		
		// Aspect ratio of the canvas
		double aspectRatio = (double)canvasHeight / (double)canvasWidth;
		
		// Determine the width of each cell, the radius of the walls, and the top margin
		mCellWidth = canvasWidth / (N_CELLS_MARGIN + N_CELLS_WIDE);
		// Corner radius is a fifth of a cell, 10px for a 51px cell.
		mWallRadius = mCellWidth / CELL_RADIUS_DIVIDER;
		// This math determines the amount of top margin given to show the grid
		totalHeightRequiredByGrid = (N_CELLS_HIGH * mCellWidth);
		// On wider screens (height/width under 1.5) the space below the grid shrinks from a full
		// cell to half a cell. Worked example: a 720x1280 canvas with a 100px banner gives
		// mCellWidth = 720/14 = 51 and aspect 1.78. That makes mTopMargin = 1280 - 100 - 663 - 51
		// = 466, and mTopMargin is added to every row's y.
		if (aspectRatio < 1.5)
			mTopMargin = canvasHeight - ourBannerHeight - totalHeightRequiredByGrid - (mCellWidth / 2);
		else
			mTopMargin = canvasHeight - ourBannerHeight - totalHeightRequiredByGrid - (mCellWidth * N_CELLS_MARGIN);
		
		// Fill up the position array with cross hash coordinates
		int py = 0;
		
		for (int y=0; y < N_CELLS_HIGH; y++) {
			// Cell (0,0) sits one cell in from the left and top edges of the grid area, so the
			// outer wall, drawn half a cell outside it, stays on screen.
			py = (y+N_CELLS_MARGIN) * mCellWidth + mTopMargin;
			for (int x=0; x < N_CELLS_WIDE; x++) {
				int px = (x+N_CELLS_MARGIN) * mCellWidth;
				mCellPositions[x][y] = new Point(px,py);
			}
		}
		
		// Generate the end points for the walls in screen pixel coordinates
		int offset = mCellWidth / 2;
		int innerOffset = mCellWidth / 3;
		
		Point p_start = new Point();
		Point p_end = new Point();
		
		for (int i = 0; i < N_WALLS; i++) {
			// Calculate start and end coords
			p_start.x = mWallPositions[i * 4];
			p_start.y = mWallPositions[(i * 4) + 1];
			p_end.x = mWallPositions[(i * 4) + 2];
			p_end.y = mWallPositions[(i * 4) + 3];
			
			// convertCellPositionToPixels returns a new Point, so p_start and p_end are replaced
			// each pass. The next pass's writes do not change walls already built.
			p_start = convertCellPositionToPixels(p_start);
			p_end = convertCellPositionToPixels(p_end);
			
			// Entry 0 in mWallPositions must stay the outer wall (0,0 to 12,12). draw() strokes
			// only mWall[0] and fills all the others.
			if (i == 0) {
				// This is the outer wall - it uses the larger offset
				mWall[i] = new RectF();
				mWall[i].left = p_start.x - offset;
				mWall[i].top = p_start.y - offset;
				mWall[i].right = p_end.x + offset;
				mWall[i].bottom = p_end.y + offset;
			}
			else {
				mWall[i] = new RectF();
				mWall[i].left = p_start.x - innerOffset;
				mWall[i].top = p_start.y - innerOffset;
				mWall[i].right = p_end.x + innerOffset;
				mWall[i].bottom = p_end.y + innerOffset;
			}
		}
		
		// Calculate the gate positions now that we have figured everything else out
		Point cell_position = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
		// 5a. Top gate
		mTopGateStart = convertCellPositionToPixels(cell_position);
		mTopGateStop = convertCellPositionToPixels(cell_position);
		mTopGateStart.x -= (mCellWidth / 2);
		mTopGateStart.y -= (mCellWidth / 2);
		mTopGateStop.x += (mCellWidth / 2);
		mTopGateStop.y -= (mCellWidth / 2);
		// 5b. Bottom gate
		cell_position.x = BOTTOM_GATE_CELL_X;
		cell_position.y = BOTTOM_GATE_CELL_Y;
		mBottomGateStart = convertCellPositionToPixels(cell_position);
		mBottomGateStop = convertCellPositionToPixels(cell_position);
		mBottomGateStart.x -= (mCellWidth / 2);
		mBottomGateStart.y += (mCellWidth / 2);
		mBottomGateStop.x += (mCellWidth / 2);
		mBottomGateStop.y += (mCellWidth / 2);
		// 5c. Left gate
		cell_position.x = LEFT_GATE_CELL_X;
		cell_position.y = LEFT_GATE_CELL_Y;
		mLeftGateStart = convertCellPositionToPixels(cell_position);
		mLeftGateStop = convertCellPositionToPixels(cell_position);
		mLeftGateStart.x -= (mCellWidth / 2);
		mLeftGateStart.y -= (mCellWidth / 2);
		mLeftGateStop.x -= (mCellWidth / 2);
		mLeftGateStop.y += (mCellWidth / 2);
		// 5d. Right gate
		cell_position.x = RIGHT_GATE_CELL_X;
		cell_position.y = RIGHT_GATE_CELL_Y;
		mRightGateStart = convertCellPositionToPixels(cell_position);
		mRightGateStop = convertCellPositionToPixels(cell_position);
		mRightGateStart.x += (mCellWidth / 2);
		mRightGateStart.y -= (mCellWidth / 2);
		mRightGateStop.x += (mCellWidth / 2);
		mRightGateStop.y += (mCellWidth / 2);
	}
	
	// draw()
	// Draws the grid on the canvas
	@Override
	public void draw(Canvas c) {
		// Outer wall
		c.drawRoundRect(mWall[0], mWallRadius, mWallRadius, mOuterWallPaint);
		// Inner walls
		for (int i = 1; i < N_WALLS; i++) {
			c.drawRoundRect(mWall[i], mWallRadius, mWallRadius, mInnerWallPaint);	
		}
		
		// Draw the top, bottom, left and right gates
		c.drawLine(mTopGateStart.x, mTopGateStart.y, mTopGateStop.x, mTopGateStop.y, mGatePaint);
		c.drawLine(mBottomGateStart.x, mBottomGateStart.y, mBottomGateStop.x, mBottomGateStop.y, mGatePaint);
		c.drawLine(mLeftGateStart.x, mLeftGateStart.y, mLeftGateStop.x, mLeftGateStop.y, mGatePaint);
		c.drawLine(mRightGateStart.x, mRightGateStart.y, mRightGateStop.x, mRightGateStop.y, mGatePaint);
	}
	
	// convertCellPositionToPixels()
	// Converts a cell position to a pixel position on the canvas
	@Override
	public Point convertCellPositionToPixels(Point cell_position) {
		// An index outside the 13x13 grid and not just outside a gate is caught below and logged,
		// leaving p at (0,0) in the returned point.
		Point p = new Point(0,0);
		boolean isAboveTopGate = false;
		boolean isBelowBottomGate = false;
		boolean isLeftOfLeftGate = false;
		boolean isRightOfRightGate = false;
		
		// The argument is changed in place while this runs and put back before returning, so the
		// caller's Point ends as it started. The four cases can't overlap, since each needs a
		// distinct x or y of -1 or 13.
		if (isCellAboveTopGate(cell_position)) {
			isAboveTopGate = true;
			// The cell just outside a gate has no entry in mCellPositions. It borrows the nearest
			// edge cell's pixels and is then moved one cell width outward.
			cell_position.y = 0;		// Temporarily set the cell position to 0
										// so we can use the array to extract an x value
		}
		else if (isCellBelowBottomGate(cell_position)) {
			isBelowBottomGate = true;
			cell_position.y = N_CELLS_HIGH - 1;		// Temporarily set the cell position to 12
													// so we can use the array to extract an x value
		}
		else if (isCellLeftOfLeftGate(cell_position)) {
			isLeftOfLeftGate = true;
			cell_position.x = 0;		// Temporarily set the cell position to 0
										// so we can use the array to extract a y value
		}
		else if (isCellRightOfRightGate(cell_position)) {
			isRightOfRightGate = true;
			cell_position.x = N_CELLS_WIDE - 1;		// Temporarily set the cell position to 12
													// so we can use the array to extract a y value
		}
		
		try {	// This might throw an ArrayIndexOutOfBounds Exception if cell_position.x > 12
				// or cell_position.x < 0
			// These go around the intersection
			p.x = mCellPositions[cell_position.x][cell_position.y].x;
			p.y = mCellPositions[cell_position.x][cell_position.y].y;
		}
		catch (Exception e) {
			// Log that this became a problem
			Log.e("Grid.convertCellPositionToCoords()", "Array Out of Bounds Exception");
		}

		// If we're not outside a gate, both x and y are already
		// set. If we are, shift the position one cell beyond the grid
		// and restore the original cell position:
		if (isAboveTopGate) {
			p.y -= mCellWidth;
			cell_position.y = -1;
		}
		else if (isBelowBottomGate) {
			p.y += mCellWidth;
			cell_position.y = N_CELLS_HIGH;
		}
		else if (isLeftOfLeftGate) {
			p.x -= mCellWidth;
			cell_position.x = -1;
		}
		else if (isRightOfRightGate) {
			p.x += mCellWidth;
			cell_position.x = N_CELLS_WIDE;
		}
		return p;
	}
	
	// isCellOnGrid()
	// Given a cell position, determines if it's a place that is legal to
	// draw a sprite
	@Override
	public boolean isCellOnGrid(Point cell_position) {
		boolean onGrid = false;
		
		if ((cell_position.x >= 0 &&
				cell_position.y >= 0 &&
				cell_position.x < N_CELLS_WIDE &&
				cell_position.y < N_CELLS_HIGH)) {
			onGrid = true;
		}
		
		// Wall cells are rejected even when in range. Cells outside 0..12 were already false. The
		// gate-outside cells (-1 or 13) are therefore not "on grid", and isCellOutsideAGate
		// handles them.
		for (int i = 0; i < N_WALL_CELLS; i++) {
			if (cell_position.equals(mWallCells[i].x, mWallCells[i].y)) {
				onGrid = false;
				break;
			}
		}
		
		return onGrid;
	}
	
	// isCellOutsideAGate()
	// Given a cell position, determines if it's just outside any of the gates
	@Override
	public boolean isCellOutsideAGate(Point cell_position) {
		boolean outsideAGate = false;
		
		if (isCellAboveTopGate(cell_position)) {
			outsideAGate = true;
		}
		else if (isCellBelowBottomGate(cell_position)) {
			outsideAGate = true;
		}
		else if (isCellLeftOfLeftGate(cell_position)) {
			outsideAGate = true;
		}
		else if (isCellRightOfRightGate(cell_position)) {
			outsideAGate = true;
		}
		
		return outsideAGate;
	}
	
	// isCellAboveTopGate()
	// Given a cell position, determines if it's the cell just outside the
	// top gate
	@Override
	public boolean isCellAboveTopGate(Point cell_position) {
		boolean aboveTopGate = false;
		
		// y == -1 is the one row above the grid. convertCellPositionToPixels places it one cell
		// above row 0.
		if (cell_position.x == TOP_GATE_CELL_X && cell_position.y == -1) {
			aboveTopGate = true;
		}
		
		return aboveTopGate;
	}
	
	// isCellBelowBottomGate()
	// Given a cell position, determines if it's the cell just outside the
	// bottom gate
	@Override
	public boolean isCellBelowBottomGate(Point cell_position) {
		boolean belowBottomGate = false;
		
		// N_CELLS_HIGH (13) is the row just below the last row, 12.
		if (cell_position.x == BOTTOM_GATE_CELL_X && cell_position.y == N_CELLS_HIGH) {
			belowBottomGate = true;
		}
		
		return belowBottomGate;
	}
	
	// isCellLeftOfLeftGate()
	// Given a cell position, determines if it's the cell just outside the
	// left gate
	@Override
	public boolean isCellLeftOfLeftGate(Point cell_position) {
		boolean leftOfLeftGate = false;
		
		// x == -1 is the column just left of column 0.
		if (cell_position.x == -1 && cell_position.y == LEFT_GATE_CELL_Y) {
			leftOfLeftGate = true;
		}
		
		return leftOfLeftGate;
	}
	
	// isCellRightOfRightGate()
	// Given a cell position, determines if it's the cell just outside the
	// right gate
	@Override
	public boolean isCellRightOfRightGate(Point cell_position) {
		boolean rightOfRightGate = false;
		
		// N_CELLS_WIDE (13) is the column just right of the last column, 12.
		if (cell_position.x == N_CELLS_WIDE && cell_position.y == RIGHT_GATE_CELL_Y) {
			rightOfRightGate = true;
		}
		
		return rightOfRightGate;
	}
	
	// getCellWidth() - returns the width of the cell in pixels
	@Override
	public int getCellWidth() {
		return mCellWidth;
	}
	
	// getNumberCellsWide()
	// Getter method for the number of cells across the grid
	@Override
	public int getNumberCellsWide() {
		return N_CELLS_WIDE;
	}
		
	// getNumberCellsHigh()
	// Getter method for the number of cells down the grid
	@Override
	public int getNumberCellsHigh() {
		return N_CELLS_HIGH;
	}
		
	// getTopGatePosition()
	// Getter method for getting the top gate position
	@Override
	public Point getTopGatePosition() {
		// Gate positions are edge cells of the grid, not the cells just outside them that the
		// isCell...Gate tests check.
		Point p = new Point(TOP_GATE_CELL_X,TOP_GATE_CELL_Y);
		return p;
	}
	
	// getBottomGatePosition()
	// Getter method for getting the bottom gate position
	@Override
	public Point getBottomGatePosition() {		
		Point p = new Point(BOTTOM_GATE_CELL_X,BOTTOM_GATE_CELL_Y);
		return p;
	}
	
	// getLeftGatePosition()
	// Getter method for getting the left gate position
	@Override
	public Point getLeftGatePosition() {		
		Point p = new Point(LEFT_GATE_CELL_X,LEFT_GATE_CELL_Y);
		return p;
	}
	
	// getRightGatePosition()
		// Getter method for getting the right gate position
		@Override
		public Point getRightGatePosition() {		
			Point p = new Point(RIGHT_GATE_CELL_X,RIGHT_GATE_CELL_Y);
			return p;
		}
	
	// getMonsterStartPosition()
	// Getter method for getting the start position of the specified monster
	// in Cartesian coordinates (NOT screen coordinates)
	@Override
	public Point getMonsterStartPosition(int monster) {
		Point p = new Point();
		
		// Any number other than 1 to 4 returns (0,0). Results are cell coordinates, all on row 6.
		switch (monster) {
		case 1:
			p.x = MONSTER_POSITION_1_X;
			p.y = MONSTER_POSITION_1_Y;
			break;
		case 2:
			p.x = MONSTER_POSITION_2_X;
			p.y = MONSTER_POSITION_2_Y;
			break;
		case 3:
			p.x = MONSTER_POSITION_3_X;
			p.y = MONSTER_POSITION_3_Y;
			break;
		case 4:
			p.x = MONSTER_POSITION_4_X;
			p.y = MONSTER_POSITION_4_Y;
			break;
		default:
			break;
		}
		
		return p;
	}
	
	// getPowerCellPosition()
	// Getter method for getting the centered power cell position
	@Override
	public Point getPowerCellPosition() {		
		// The power cell shares cell (6,6) with monster 1's start.
		Point p = new Point(POWER_CELL_X, POWER_CELL_Y);
		return p;
	}
}

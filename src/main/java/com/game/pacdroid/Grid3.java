package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

public class Grid3 extends BaseGrid {

	private static final int N_WALLS = 26;
	private static final int N_WALL_CELLS = 63;
	private static final int N_CELLS_WIDE = 13;
	private static final int N_CELLS_HIGH = 13;
	private static final int N_CELLS_MARGIN = 1;		// Width of the margin around the grid
	private static final int CELL_RADIUS_DIVIDER = 5;	// Number to divide cell width by to get corner rounding radius
	private static final int TOP_GATE_CELL_X = 4;
	private static final int TOP_GATE_CELL_Y = 0;
	private static final int BOTTOM_GATE_CELL_X = 6;	
	private static final int BOTTOM_GATE_CELL_Y = 12;
	private static final int LEFT_GATE_CELL_X = 0;		
	private static final int LEFT_GATE_CELL_Y = N_CELLS_HIGH/2;
	private static final int RIGHT_GATE_CELL_X= 12;
	private static final int RIGHT_GATE_CELL_Y = N_CELLS_HIGH/2;
	private static final int POWER_CELL_X = 4;
	private static final int POWER_CELL_Y = 4;
	private static final int MONSTER_POSITION_1_X = 6;
	private static final int MONSTER_POSITION_1_Y = 6;
	private static final int LINE_WIDTH = 3;
	private static final int MONSTER_POSITION_2_X = 6;
	private static final int MONSTER_POSITION_2_Y = 5;
	private static final int MONSTER_POSITION_3_X = 6;
	private static final int MONSTER_POSITION_3_Y = 4;
	private static final int MONSTER_POSITION_4_X = 5;
	private static final int MONSTER_POSITION_4_Y = 4;
	
	private int mCellWidth;			// All cells same width so only one variable needed
	private int mTopMargin;
	private int mWallRadius;
	private Paint mOuterWallPaint;
	private Paint mInnerWallPaint;
	private Paint mGatePaint;
	private Point mTopGateStart; 
	private Point mTopGateStop;
	private Point mBottomGateStart;
	private Point mBottomGateStop;
	private Point mLeftGateStart;
	private Point mLeftGateStop;
	private Point mRightGateStart;
	private Point mRightGateStop;
	private Point[][] mCellPositions = new Point[13][13];
	private RectF[] mWall = new RectF[N_WALLS];
	// Start and stop cell (x,y,x,y) of each wall; the first is the outer wall
	private int[] mWallPositions = new int[] {
			0,0,12,12,
			1,1,1,3,
			3,1,4,1,
			6,0,6,2,
			8,1,9,1,
			11,1,11,3,
			3,3,4,3,
			3,3,3,5,
			8,3,9,3,
			9,3,9,5,
			1,5,1,7,
			5,5,5,7,
			5,7,7,7,
			7,5,7,7,
			11,5,11,7,
			3,7,3,9,
			3,9,4,9,
			9,7,9,9,
			8,9,9,9,
			1,9,1,11,
			1,11,2,11,
			4,11,4,11,
			6,9,6,11,
			8,11,8,11,
			10,11,11,11,
			11,9,11,11};
	private Point[] mWallCells = new Point[N_WALL_CELLS];

	public Grid3(Resources resources) {
		mWallCells[0] = new Point(1,1);
		mWallCells[1] = new Point(1,2);
		mWallCells[2] = new Point(1,3);
		mWallCells[3] = new Point(3,1);
		mWallCells[4] = new Point(4,1);
		mWallCells[5] = new Point(6,0);
		mWallCells[6] = new Point(6,1);
		mWallCells[7] = new Point(6,2);
		mWallCells[8] = new Point(8,1);
		mWallCells[9] = new Point(9,1);
		mWallCells[10] = new Point(11,1);
		mWallCells[11] = new Point(11,2);
		mWallCells[12] = new Point(11,3);
		mWallCells[13] = new Point(3,3);
		mWallCells[14] = new Point(4,3);
		mWallCells[15] = new Point(3,3);
		mWallCells[16] = new Point(3,4);
		mWallCells[17] = new Point(3,5);
		mWallCells[18] = new Point(8,3);
		mWallCells[19] = new Point(9,3);
		mWallCells[20] = new Point(9,3);
		mWallCells[21] = new Point(9,4);
		mWallCells[22] = new Point(9,5);
		mWallCells[23] = new Point(1,5);
		mWallCells[24] = new Point(1,6);
		mWallCells[25] = new Point(1,7);
		mWallCells[26] = new Point(5,5);
		mWallCells[27] = new Point(5,6);
		mWallCells[28] = new Point(5,7);
		mWallCells[29] = new Point(5,7);
		mWallCells[30] = new Point(6,7);
		mWallCells[31] = new Point(7,7);
		mWallCells[32] = new Point(7,5);
		mWallCells[33] = new Point(7,6);
		mWallCells[34] = new Point(7,7);
		mWallCells[35] = new Point(11,5);
		mWallCells[36] = new Point(11,6);
		mWallCells[37] = new Point(11,7);
		mWallCells[38] = new Point(3,7);
		mWallCells[39] = new Point(3,8);
		mWallCells[40] = new Point(3,9);
		mWallCells[41] = new Point(3,9);
		mWallCells[42] = new Point(4,9);
		mWallCells[43] = new Point(9,7);
		mWallCells[44] = new Point(9,8);
		mWallCells[45] = new Point(9,9);
		mWallCells[46] = new Point(8,9);
		mWallCells[47] = new Point(9,9);
		mWallCells[48] = new Point(1,9);
		mWallCells[49] = new Point(1,10);
		mWallCells[50] = new Point(1,11);
		mWallCells[51] = new Point(1,11);
		mWallCells[52] = new Point(2,11);
		mWallCells[53] = new Point(4,11);
		mWallCells[54] = new Point(6,9);
		mWallCells[55] = new Point(6,10);
		mWallCells[56] = new Point(6,11);
		mWallCells[57] = new Point(8,11);
		mWallCells[58] = new Point(10,11);
		mWallCells[59] = new Point(11,11);
		mWallCells[60] = new Point(11,9);
		mWallCells[61] = new Point(11,10);
		mWallCells[62] = new Point(11,11);
		// Density scales the stroke width, e.g. 3 dp becomes 9 px at density 3.0.
		float densityMultiplier = resources.getDisplayMetrics().density;
		float lineWidth = LINE_WIDTH * densityMultiplier;

		// Initialise the paint objects required to draw the grid
		mOuterWallPaint = new Paint();
		mOuterWallPaint.setColor(Color.BLUE);
		mOuterWallPaint.setStyle(Paint.Style.STROKE);
		mOuterWallPaint.setStrokeWidth(lineWidth);
		
		mInnerWallPaint = new Paint();
		mInnerWallPaint.setColor(Color.BLUE);
		mInnerWallPaint.setStyle(Paint.Style.FILL);
		mInnerWallPaint.setStrokeWidth(lineWidth);
		
		mGatePaint = new Paint();
		mGatePaint.setColor(Color.BLACK);
		mGatePaint.setStyle(Paint.Style.STROKE);
		mGatePaint.setStrokeWidth(lineWidth);
		
	}
	
	/**
	 * This must run before draw() or any pixel conversion, since it fills the cell positions,
	 * walls and gate lines for this canvas size. ctrlHeight is the height kept free below the
	 * grid.
	 */
	public void init (Canvas canvas, int ctrlHeight) {
		
		int x, y;
		Point startGridPosition = new Point();
		Point stopGridPosition = new Point();
		
		// Calculate the dimensions
		int canvasWidth = canvas.getWidth();
		int canvasHeight= canvas.getHeight();
		double screenRatio = (double)canvasHeight/canvasWidth;
		
		// Integer division gives 13 cells plus one cell of margin, split half on each side. Any
		// remainder pixels are left over at the right edge.
		mCellWidth = canvasWidth/(N_CELLS_WIDE + N_CELLS_MARGIN);
		mWallRadius = mCellWidth/CELL_RADIUS_DIVIDER;
		
		// Align the grid vertically, depending on the screen dimensions
		// (some tablet screens are squarer than phones and need to be treated differently)
		if (screenRatio < 1.5)
			// Screen is nearly square, so leave only half a cell below the grid
			mTopMargin = canvasHeight - ctrlHeight - (N_CELLS_HIGH * mCellWidth) - (mCellWidth/2);
		else
			mTopMargin = canvasHeight - ctrlHeight - (N_CELLS_HIGH * mCellWidth) - (N_CELLS_MARGIN * mCellWidth);
		
		// Set the pixel position of each cell
		for (int y_cell = 0; y_cell<N_CELLS_HIGH; y_cell++) {
			// Positions are cell centres. The margin cell plus the cell index put cell 0 one whole
			// cell in from the edge, so a wall of half a cell around it still fits on screen.
			y = ((y_cell+N_CELLS_MARGIN) * mCellWidth) + mTopMargin;
			for (int x_cell = 0; x_cell<N_CELLS_WIDE; x_cell++) {
				x = (x_cell+N_CELLS_MARGIN) * mCellWidth;
				mCellPositions[x_cell][y_cell] = new Point(x,y);
			}
		}
		
		// Calculate the wall rectangles
		int outerWallWidth = mCellWidth/2;
		// The outer wall rectangle grows by half a cell around the centres of the corner cells, so
		// its stroke runs along the cell edges. Inner walls grow by only a third of a cell, which
		// leaves a gap between a wall and the path next to it.
		int innerWallWidth = mCellWidth/3;
		for (int wall=0; wall<N_WALLS; wall++) {
			startGridPosition.x = mWallPositions[wall*4];
			startGridPosition.y = mWallPositions[(wall*4)+1];
			stopGridPosition.x = mWallPositions[(wall*4)+2];
			stopGridPosition.y = mWallPositions[(wall*4)+3];
			// convertCellPositionToPixels rewrites the Point it is given, so the wall corners are
			// converted from the reused start and stop objects and then the references are swapped
			// for the new results. Every wall lies fully on the grid, so no gate case can fire
			// here.
			startGridPosition = convertCellPositionToPixels(startGridPosition);
			stopGridPosition = convertCellPositionToPixels(stopGridPosition);
			if (wall==0) {
				mWall[wall] = new RectF(); 
				mWall[wall].left = startGridPosition.x - outerWallWidth;
				mWall[wall].top = startGridPosition.y - outerWallWidth;
				mWall[wall].right = stopGridPosition.x + outerWallWidth;
				mWall[wall].bottom = stopGridPosition.y + outerWallWidth;
			}
			else {
				mWall[wall] = new RectF(); 
				mWall[wall].left = startGridPosition.x - innerWallWidth;
				mWall[wall].top = startGridPosition.y - innerWallWidth;
				mWall[wall].right = stopGridPosition.x + innerWallWidth;
				mWall[wall].bottom = stopGridPosition.y + innerWallWidth;
			}
		}			

		// Calculate the end points of the four gate lines
		Point gatePosition = new Point(TOP_GATE_CELL_X,TOP_GATE_CELL_Y);
		mTopGateStart = convertCellPositionToPixels(gatePosition);
		mTopGateStop = convertCellPositionToPixels(gatePosition);
		// The top gate line runs along the upper edge of cell (4,0), half a cell above its centre
		// and one cell wide, from x-w/2 to x+w/2. It is drawn in black over the outer wall stroke
		// to open a gap in it. The other three gates follow the same pattern on their own edges.
		mTopGateStart.x -= mCellWidth/2;
		mTopGateStart.y -= mCellWidth/2;
		mTopGateStop.x += mCellWidth/2;
		mTopGateStop.y -= mCellWidth/2;
		
		gatePosition.x = BOTTOM_GATE_CELL_X;
		gatePosition.y = BOTTOM_GATE_CELL_Y;
		mBottomGateStart = convertCellPositionToPixels(gatePosition);
		mBottomGateStop = convertCellPositionToPixels(gatePosition);
		mBottomGateStart.x -= mCellWidth/2;
		mBottomGateStart.y += mCellWidth/2;
		mBottomGateStop.x += mCellWidth/2;
		mBottomGateStop.y += mCellWidth/2;

		gatePosition.x = LEFT_GATE_CELL_X;
		gatePosition.y = LEFT_GATE_CELL_Y;
		mLeftGateStart = convertCellPositionToPixels(gatePosition);
		mLeftGateStop = convertCellPositionToPixels(gatePosition);
		mLeftGateStart.x -= mCellWidth/2;
		mLeftGateStart.y -= mCellWidth/2;
		mLeftGateStop.x -= mCellWidth/2;
		mLeftGateStop.y += mCellWidth/2;
		
		gatePosition.x = RIGHT_GATE_CELL_X;
		gatePosition.y = RIGHT_GATE_CELL_Y;
		mRightGateStart = convertCellPositionToPixels(gatePosition);
		mRightGateStop = convertCellPositionToPixels(gatePosition);
		mRightGateStart.x += mCellWidth/2;
		mRightGateStart.y -= mCellWidth/2;
		mRightGateStop.x += mCellWidth/2;
		mRightGateStop.y += mCellWidth/2;
		
	}
	
	@Override 
	public void draw(Canvas canvas) {
		
		// Index 0 is the outer wall, drawn as an outline. The rest are filled blocks. The gates
		// are drawn last so they cut across the outer wall.
		canvas.drawRoundRect(mWall[0], mWallRadius, mWallRadius, mOuterWallPaint);
		for (int wall=1; wall<N_WALLS; wall++)
			canvas.drawRoundRect(mWall[wall], mWallRadius, mWallRadius, mInnerWallPaint);
		
		canvas.drawLine(mTopGateStart.x, mTopGateStart.y, mTopGateStop.x, mTopGateStop.y, mGatePaint);
		canvas.drawLine(mBottomGateStart.x, mBottomGateStart.y, mBottomGateStop.x, mBottomGateStop.y, mGatePaint);
		canvas.drawLine(mLeftGateStart.x, mLeftGateStart.y, mLeftGateStop.x, mLeftGateStop.y, mGatePaint);
		canvas.drawLine(mRightGateStart.x, mRightGateStart.y, mRightGateStop.x, mRightGateStop.y, mGatePaint);
		
	}

	// Cells just outside a gate lie off the grid, so they are mapped onto the
	// gate cell for the lookup and then shifted out by one cell
	@Override
	public Point convertCellPositionToPixels(Point cell) {
		
		boolean topGate = false;
		boolean bottomGate = false;
		boolean leftGate = false;
		boolean rightGate = false;
		Point coords = new Point(0,0);
		
		// Check for off-screen positions (e.g. in or next to gates) 
		if (isCellAboveTopGate(cell)) {
			topGate = true;
			// The caller's Point is changed in place so the lookup below stays inside the 13x13
			// array. It is set back to -1 after the lookup, so the caller sees the cell it passed
			// in.
			cell.y = 0;
		}
		else if (isCellBelowBottomGate(cell)) {
			bottomGate = true;
			cell.y = 12;
		}
		else if (isCellLeftOfLeftGate(cell)) {
			leftGate = true;
			cell.x = 0;
		}
		else if (isCellRightOfRightGate(cell)) {
			rightGate = true;
			cell.x = 12;
		}

		// Lookup the coordinates for the cell that this position picks
		// up the correct X and Y but for the wrong square by one
		try {
			// An index outside 0..12 on either axis lands here and is only logged, so the result
			// stays (0,0) plus any gate shift. mCellPositions is filled only by init(), so calls
			// made before init() also fail and fall back to (0,0).
			coords.x = mCellPositions[cell.x][cell.y].x;
			coords.y = mCellPositions[cell.x][cell.y].y;
		}
		catch (Exception e) {
			Log.e("Grid.convertCellPositionToCoords()","Array Out of Bounds Exception");
		}
		
		// Adjust the result by one cell to hit the correct square
		if (topGate) {
			// This moves the pixel point one cell past the gate cell, e.g. with a 40 px cell the
			// point above the top gate sits 40 px higher than cell (4,0).
			coords.y -= mCellWidth;
			cell.y = -1;
		}
		else if (bottomGate) {
			coords.y += mCellWidth;
			cell.y = 13;
		}
		else if (leftGate) {
			coords.x -= mCellWidth;
			cell.x = -1;
		}
		else if (rightGate) {
			coords.x += mCellWidth;
			cell.x = 13;
		}
				
		return(coords);
		
	}

	@Override
	public boolean isCellOnGrid(Point cell) {

		boolean onGrid = false;
		
		// Check for an attempt to move off the grid (gates are in walls
		// so can only expect to assess the bounds of the grid)
		if (cell.x >= 0 && cell.y >= 0 && cell.x < N_CELLS_WIDE && cell.y < N_CELLS_HIGH)
			onGrid = true;

		// Check for contact with a wall
		for (int wall=0; wall<N_WALL_CELLS; wall++) {
			// A cell listed in mWallCells is blocked even when it is inside the bounds. mWallCells
			// must cover every cell of every inner wall in mWallPositions. Duplicate entries in
			// the list do no harm.
			if (cell.equals(mWallCells[wall].x, mWallCells[wall].y)) {
				onGrid = false;
				break;
			}
		}
		
		return onGrid;
		
	}

	public boolean isCellOutsideAGate(Point cell) {
		
		boolean outsideAGate = false;
		
		if (isCellAboveTopGate(cell))
			outsideAGate = true;
		else if (isCellBelowBottomGate(cell))
			outsideAGate = true;
		else if (isCellLeftOfLeftGate(cell))
			outsideAGate = true;
		else if (isCellRightOfRightGate(cell))
			outsideAGate = true;
		
		return outsideAGate;
		
	}

	public boolean isCellAboveTopGate(Point cell) {
		
		boolean topGate = false;
		
		// Since the top gate is the only gate positioned +1 above the
		// grid, top gate can be easily identified by looking for -1
		// in the Y coordinate and  TOP_GATE_CELL_X in the X
		if (cell.x == TOP_GATE_CELL_X && cell.y == -1)
			topGate = true;
		
		return topGate;
		
	}
	
	public boolean isCellBelowBottomGate(Point cell) {
		
		boolean bottomGate = false;
		
		// Since the bottom gate is the only gate positioned +1 below
		// the grid, bottom gate can be easily identified by looking 
		// N_CELLS_HIGH in the y and BOTTOM_GATE_CELL_X in the X
		if (cell.x == BOTTOM_GATE_CELL_X && cell.y == N_CELLS_HIGH)
			bottomGate = true;
		
		return bottomGate;
		
	}
	
	public boolean isCellLeftOfLeftGate(Point cell) {
		
		boolean leftGate = false;
		
		// Since the left gate is the only gate positioned +1 left
		// of the grid, left gate can be easily identified by looking 
		// -1 in the x and LEFT_GATE_CELL_Y in the Y
		if (cell.x == -1 && cell.y == LEFT_GATE_CELL_Y)
			leftGate = true;
		
		return leftGate;
		
	}
	
	public boolean isCellRightOfRightGate(Point cell) {
		
		boolean rightGate = false;
		
		// Since the right gate is the only gate positioned +1 right
		// of the grid, right gate can be easily identified by looking 
		// N_CELLS_WIDE in the x and RIGHT_GATE_CELL_Y in the Y
		if (cell.x == N_CELLS_WIDE && cell.y == RIGHT_GATE_CELL_Y)
			rightGate = true;
		
		return rightGate;
		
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
		
		return new Point(TOP_GATE_CELL_X,TOP_GATE_CELL_Y);
		
	}
	
	@Override
	public Point getBottomGatePosition() {
		
		return new Point(BOTTOM_GATE_CELL_X,BOTTOM_GATE_CELL_Y);
		
	}
	
	@Override
	public Point getLeftGatePosition() {
		
		return new Point(LEFT_GATE_CELL_X,LEFT_GATE_CELL_Y);
		
	}

	@Override
	public Point getRightGatePosition() {
		
		return new Point(RIGHT_GATE_CELL_X,RIGHT_GATE_CELL_Y);
		
	}

	@Override
	public Point getMonsterStartPosition(int monsterNumber) {

		// Any monsterNumber other than 1 to 4 returns (0,0), which is a corner cell inside the
		// outer wall rather than a start position.
		Point position = new Point();	// Defaults to 0,0
		
		switch(monsterNumber) {
			case 1:
				position.x = MONSTER_POSITION_1_X;
				position.y = MONSTER_POSITION_1_Y;
				break;
			case 2:
				position.x = MONSTER_POSITION_2_X;
				position.y = MONSTER_POSITION_2_Y;
				break;
			case 3:
				position.x = MONSTER_POSITION_3_X;
				position.y = MONSTER_POSITION_3_Y;
				break;
			case 4:
				position.x = MONSTER_POSITION_4_X;
				position.y = MONSTER_POSITION_4_Y;
				break;
		}
		
		return position;
		
	}
	
	@Override
	public Point getPowerCellPosition() {
		
		return new Point(POWER_CELL_X,POWER_CELL_Y);
		
	}
	
}

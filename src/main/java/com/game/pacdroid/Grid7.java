package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

/*
 * Grid7
 * 
 * Provides the Pac Droid grid environment for this pattern.
 */

public class Grid7 extends BaseGrid {
	
	// The grid dimensions
	private static final int N_CELLS_WIDE = 13;
	private static final int N_CELLS_HIGH = 13;
	private static final int N_CELLS_MARGIN = 1;  // number of cells to leave across the canvas width for margin
	
	// The number of walls
	private static final int N_WALLS = 17;  // The number of walls there are in the grid
	
	// The number of wall cells (no pill or cherry)
	private static final int N_WALL_CELLS = 64;
	
	// Divides the mCellWidth by this number to get the wall radius
	private static final int CELL_RADIUS_DIVIDER = 5;
	
	// The position of the monsters
	private static final int MONSTER_POSITION_1_X = 6;
	/**
	 * All four monsters start on row 6. The first one shares its cell with the power cell.
	 */
	private static final int MONSTER_POSITION_1_Y = 6;
	private static final int MONSTER_POSITION_2_X = 7;
	private static final int MONSTER_POSITION_2_Y = 6;
	private static final int MONSTER_POSITION_3_X = 5;
	private static final int MONSTER_POSITION_3_Y = 6;
	private static final int MONSTER_POSITION_4_X = 4;
	private static final int MONSTER_POSITION_4_Y = 6;
	
	// The power cell position
	private static final int POWER_CELL_X = 6;
	private static final int POWER_CELL_Y = 6;
	
	// The positions of the gates
	private static final int TOP_GATE_CELL_X = 5;   // gate x grid position
	private static final int TOP_GATE_CELL_Y = 0;   // gate y grid position
	private static final int BOTTOM_GATE_CELL_X = 7;
	private static final int BOTTOM_GATE_CELL_Y = 12;
	private static final int LEFT_GATE_CELL_X = 0;
	private static final int LEFT_GATE_CELL_Y = 7;
	private static final int RIGHT_GATE_CELL_X = 12;
	private static final int RIGHT_GATE_CELL_Y = 5;
	
	// The line width to draw the walls and gates
	private static final int LINE_WIDTH = 3;
	
	private Point [][] mCellPositions = new Point[N_CELLS_WIDE][N_CELLS_HIGH]; // x,y in pixels for each cell in the grid
	private RectF  [] mWall           = new RectF[N_WALLS];                    // the RectF's for the pixels for the walls
	
	private Point mTopGateStart;     // the gate positions
	private Point mTopGateStop;
	private Point mBottomGateStart;
	private Point mBottomGateStop;
	private Point mLeftGateStart;
	private Point mLeftGateStop;
	private Point mRightGateStart;
	private Point mRightGateStop;
	
	private int  mCellWidth;    // the width of a cell, actually always square. these should make everything scale
	private int  mWallRadius;   // radius for wall cell rounded rectangles (little smoother looking)
	private int  mTopMargin;    // top margin of the grid
		
	// The paints to draw the walls and the gates
	private Paint mWallPaint;
	private Paint mRectangleLinePaint;
    
    // The wall positions in cell x,y position (start cell and end cell for each wall)
    private int [] mWallPositions = {
    	 0, 0,   12, 12,   // outer wall around the whole grid
    	 
    	 1, 1,    2, 2,    // top row of blocks
    	 4, 1,    5, 2,
    	 7, 1,    8, 2,
    	10, 1,   11, 2,
    	
    	 1, 4,    2, 5,    // second row of blocks
    	 4, 4,    5, 5,
    	 7, 4,    8, 5,
    	10, 4,   11, 5,
    	
    	 1, 7,    2, 8,    // third row of blocks
    	 4, 7,    5, 8,
    	 7, 7,    8, 8,
    	10, 7,   11, 8,
    	
    	 1, 10,   2, 11,   // bottom row of blocks
    	 4, 10,   5, 11,
    	 7, 10,   8, 11,
    	10, 10,  11, 11
    };
    
    // The wall cells take out of the grid, ie, no pills, cherries, monsters, Pac Droid
    private Point [] mWallCells = new Point[N_WALL_CELLS];
		
	/**
	 * Builds the 64 blocked cells: sixteen 2x2 blocks in four rows at y 1-2, 4-5, 7-8 and 10-11,
	 * and columns 1-2, 4-5, 7-8 and 10-11. The index i has to end at N_WALL_CELLS or isCellOnGrid
	 * reads a null entry.
	 */
	public Grid7(Resources resources) {
		
	    int i;
	    int j;
		
		// The cells covered by the inner wall blocks
		i = 0;
		for (j = 1; j <= 2; j++) { // top row, first block
			mWallCells[i] = new Point(1,j);
			i++;
			mWallCells[i] = new Point(2,j);
			i++;
		}
		for (j = 1; j <= 2; j++) { // top row, second block
			mWallCells[i] = new Point(4,j);
			i++;
			mWallCells[i] = new Point(5,j);
			i++;
		}
		for (j = 1; j <= 2; j++) { // top row, third block
			mWallCells[i] = new Point(7,j);
			i++;
			mWallCells[i] = new Point(8,j);
			i++;
		}
		for (j = 1; j <= 2; j++) { // top row, fourth block
			mWallCells[i] = new Point(10,j);
			i++;
			mWallCells[i] = new Point(11,j);
			i++;
		}
		for (j = 4; j <= 5; j++) { // second row, first block
			mWallCells[i] = new Point(1,j);
			i++;
			mWallCells[i] = new Point(2,j);
			i++;
		}
		for (j = 4; j <= 5; j++) { // second row, second block
			mWallCells[i] = new Point(4,j);
			i++;
			mWallCells[i] = new Point(5,j);
			i++;
		}
		for (j = 4; j <= 5; j++) { // second row, third block
			mWallCells[i] = new Point(7,j);
			i++;
			mWallCells[i] = new Point(8,j);
			i++;
		}
		for (j = 4; j <= 5; j++) { // second row, fourth block
			mWallCells[i] = new Point(10,j);
			i++;
			mWallCells[i] = new Point(11,j);
			i++;
		}
		for (j = 7; j <= 8; j++) { // third row, first block
			mWallCells[i] = new Point(1,j);
			i++;
			mWallCells[i] = new Point(2,j);
			i++;
		}
		for (j = 7; j <= 8; j++) { // third row, second block
			mWallCells[i] = new Point(4,j);
			i++;
			mWallCells[i] = new Point(5,j);
			i++;
		}
		for (j = 7; j <= 8; j++) { // third row, third block
			mWallCells[i] = new Point(7,j);
			i++;
			mWallCells[i] = new Point(8,j);
			i++;
		}
		for (j = 7; j <= 8; j++) { // third row, fourth block
			mWallCells[i] = new Point(10,j);
			i++;
			mWallCells[i] = new Point(11,j);
			i++;
		}
		for (j = 10; j <= 11; j++) { // bottom row, first block
			mWallCells[i] = new Point(1,j);
			i++;
			mWallCells[i] = new Point(2,j);
			i++;
		}
		for (j = 10; j <= 11; j++) { // bottom row, second block
			mWallCells[i] = new Point(4,j);
			i++;
			mWallCells[i] = new Point(5,j);
			i++;
		}
		for (j = 10; j <= 11; j++) { // bottom row, third block
			mWallCells[i] = new Point(7,j);
			i++;
			mWallCells[i] = new Point(8,j);
			i++;
		}
		for (j = 10; j <= 11; j++) { // bottom row, fourth block
			mWallCells[i] = new Point(10,j);
			i++;
			mWallCells[i] = new Point(11,j);
			i++;
		}
		
		// The paints
		float density = resources.getDisplayMetrics().density;
		// Stroke width is scaled by display density so the walls look the same thickness on every
		// screen.
		float line_width = LINE_WIDTH * density;
		
		mWallPaint = new Paint();
		mWallPaint.setColor(Color.BLUE);
		mWallPaint.setStyle(Paint.Style.STROKE);
		mWallPaint.setStrokeWidth(line_width);
		
		// Black stroke, same width as the walls, so a gate line fully covers the wall it crosses.
		mRectangleLinePaint = new Paint();
		mRectangleLinePaint.setColor(Color.BLACK);
		mRectangleLinePaint.setStyle(Paint.Style.STROKE);
		mRectangleLinePaint.setStrokeWidth(line_width);
	}
	
	@Override
	public void init(Canvas c, int scoreboard_height) {
		
		// Get the maximum width of the grid from available screen
		int maximum_width = c.getWidth();  // the canvas width
		
		// Determine how wide the cell is (whole pixels)
		int cell_width = 0;
		// One cell of width is held back as margin, so each cell is width/14. A 720-pixel canvas
		// gives 51 pixels per cell and 6 pixels left over.
		cell_width = (int)(maximum_width / (N_CELLS_WIDE + N_CELLS_MARGIN));  // the canvas width
		mCellWidth = cell_width;
				
		// The wall radius depends on the mCellWidth
		mWallRadius = mCellWidth/CELL_RADIUS_DIVIDER;
		
		// Determine top margin, depends somewhat on grid dimensions and canvas width and height
		int canvas_height = c.getHeight();
		// Aspect ratio is height over width, so a square canvas gives 1.0.
		double aspect_ratio = (double) canvas_height / maximum_width;
		
		// Shorter screens only get half a cell of bottom margin
		if (aspect_ratio < 1.5) {
			// Canvas height / width below 1.5 leaves only half a cell under the grid. Taller
			// screens leave a whole margin cell.
			mTopMargin = canvas_height - scoreboard_height - mCellWidth*N_CELLS_HIGH - mCellWidth/2;
		} else {
			mTopMargin = canvas_height - scoreboard_height - mCellWidth*N_CELLS_HIGH - mCellWidth*N_CELLS_MARGIN;
		}
		
		// Determine the cell positions by looping
		int x, y;
		int i, j;
		
		for (j = 0; j < N_CELLS_HIGH; j++) {
			// Cell positions are cell centres offset by one cell width. Cell 0 sits one cell in
			// from the left edge and from the top margin, which leaves room for the outer wall
			// half a cell outside it.
			y = (j + 1) * mCellWidth + mTopMargin;
			for (i = 0; i < N_CELLS_WIDE; i++) {
				x = (i + 1) * mCellWidth;
				mCellPositions[i][j] = new Point(x,y);
			}
		}
				
		// For a wall position, where is it in pixels
		Point p1;
		Point p2;
		
		p1 = new Point();
		p2 = new Point();
		// Each wall takes four ints in mWallPositions: start x, start y, end x, end y. The table
		// must hold N_WALLS*4 = 68 values.
		for (i = 0; i < N_WALLS; i++) {
			// Start and end cells of the wall, inclusive
			p1.x = mWallPositions[i*4];
			p1.y = mWallPositions[i*4+1];
			p2.x = mWallPositions[i*4+2];
			p2.y = mWallPositions[i*4+3];
			
			// Reusing p1 and p2 is safe here because convertCellPositionToPixels returns a new
			// Point. Wall coordinates never hit the gate cases.
			p1 = convertCellPositionToPixels(p1);
			p2 = convertCellPositionToPixels(p2);
			
			int wall_width = (int)(mCellWidth/2);
			// With the walls centred on cells, a third-of-a-cell inset around a 2-cell block
			// leaves a third of a cell of gap to each neighbouring path cell.
			int wall_inset = mCellWidth/3;  // a third of a cell around the inner blocks
			
			// Index 0 must stay the outer wall. Every other entry gets the smaller inset.
			if (i == 0) { // the outer wall sits half a cell outside the edge cells
				mWall[i] = new RectF();
				mWall[i].left   = p1.x - wall_width;
				mWall[i].top    = p1.y - wall_width;
				mWall[i].right  = p2.x + wall_width;
				mWall[i].bottom = p2.y + wall_width;
			} else {
				mWall[i] = new RectF();
				mWall[i].left   = p1.x - wall_inset;
				mWall[i].top    = p1.y - wall_inset;
				mWall[i].right  = p2.x + wall_inset;
				mWall[i].bottom = p2.y + wall_inset;
			}
		}
		
		// Determine the start and stop points of the gates for line drawing
		Point cell = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
		// Start and stop are built from two separate calls so they are distinct objects that can
		// be moved independently.
		mTopGateStart = convertCellPositionToPixels(cell);
		mTopGateStop = convertCellPositionToPixels(cell);
		mTopGateStart.x -= mCellWidth/2;
		mTopGateStart.y -= mCellWidth/2;
		mTopGateStop.x  += mCellWidth/2;
		mTopGateStop.y  -= mCellWidth/2;
		cell.x = BOTTOM_GATE_CELL_X;
		cell.y = BOTTOM_GATE_CELL_Y;
		mBottomGateStart = convertCellPositionToPixels(cell);
		mBottomGateStop = convertCellPositionToPixels(cell);
		mBottomGateStart.x -= mCellWidth/2;
		mBottomGateStart.y  += mCellWidth/2;
		mBottomGateStop.x  += mCellWidth/2;
		mBottomGateStop.y   += mCellWidth/2;
		cell.x = LEFT_GATE_CELL_X;
		cell.y = LEFT_GATE_CELL_Y;
		mLeftGateStart = convertCellPositionToPixels(cell);
		mLeftGateStop = convertCellPositionToPixels(cell);
		mLeftGateStart.x -= mCellWidth/2;
		mLeftGateStart.y -= mCellWidth/2;
		mLeftGateStop.x  -= mCellWidth/2;
		mLeftGateStop.y  += mCellWidth/2;
		cell.x = RIGHT_GATE_CELL_X;
		cell.y = RIGHT_GATE_CELL_Y;
		mRightGateStart = convertCellPositionToPixels(cell);
		mRightGateStop = convertCellPositionToPixels(cell);
		mRightGateStart.x += mCellWidth/2;
		mRightGateStart.y -= mCellWidth/2;
		mRightGateStop.x  += mCellWidth/2;
		mRightGateStop.y  += mCellWidth/2;
	}

	@Override
	public void draw(Canvas c) {

		// Draw the walls
		int i;
		
		// Walls are drawn before the gates so the black gate lines cover the blue outer wall.
		for (i = 0; i < N_WALLS; i++) {
			c.drawRoundRect(mWall[i], mWallRadius, mWallRadius, mWallPaint);
		}  

		// Draw the gates
		c.drawLine(mTopGateStart.x, mTopGateStart.y, mTopGateStop.x, mTopGateStop.y, mRectangleLinePaint);
		c.drawLine(mBottomGateStart.x, mBottomGateStart.y, mBottomGateStop.x, mBottomGateStop.y, mRectangleLinePaint);
		c.drawLine(mLeftGateStart.x, mLeftGateStart.y, mLeftGateStop.x, mLeftGateStop.y, mRectangleLinePaint);
		c.drawLine(mRightGateStart.x, mRightGateStart.y, mRightGateStop.x, mRightGateStop.y, mRectangleLinePaint);
	}
	
	/**
	 * Mutates the caller's Point. An off-grid gate cell is pulled onto its gate cell for the
	 * lookup and then put back, so the caller sees its own value again. Any other out-of-range
	 * cell is logged and gives (0,0), or a partial result.
	 */
	@Override
	public Point convertCellPositionToPixels(Point cell) {
		// Input cell x,y, output pixel x,y. Includes method for monster gate positions that are off grid
		Point p = new Point(0,0);
		
		/* The cells just outside the gates are virtual OFF-GRID x,y:
		 * X,Y = 5,-1 above the top gate
		 * X,Y = 7,13 below the bottom gate
		 * X,Y = -1,7 on left side
		 * X,Y = 13,5 on the right side
		 */
		
		// Convert the gate cell position into linked cell position
		boolean top_gate_cell = false;
		boolean bottom_gate_cell = false;
		boolean left_gate_cell = false;
		boolean right_gate_cell = false;
		
		if (isCellAboveTopGate(cell)) {
			top_gate_cell = true;
			cell.y = TOP_GATE_CELL_Y;
		} else if (isCellBelowBottomGate(cell)) {
			bottom_gate_cell = true;
			cell.y = BOTTOM_GATE_CELL_Y;
		} else if (isCellLeftOfLeftGate(cell)) {
			left_gate_cell = true;
			cell.x = LEFT_GATE_CELL_X;
		} else if (isCellRightOfRightGate(cell)) {
			right_gate_cell = true;
			cell.x = RIGHT_GATE_CELL_X;
		}
		
		try {
			p.x = mCellPositions[cell.x][cell.y].x;
			p.y = mCellPositions[cell.x][cell.y].y;
			
		} catch (Exception e) {
			Log.e("Grid.convertCellPositionToCoords()", "Array Out of Bounds Exception");		
		}
		
		// Off-grid gate cells sit one cell width beyond their gate. For example, with cell width
		// 40 and top margin 100, cell (5,-1) maps to x=240 and y=100.
		if (top_gate_cell) {
			p.y -= mCellWidth;
			cell.y = TOP_GATE_CELL_Y - 1;
		} else if (bottom_gate_cell) {
			p.y += mCellWidth;
			cell.y = BOTTOM_GATE_CELL_Y + 1;
		} else if (left_gate_cell) {
			p.x -= mCellWidth;
			cell.x = LEFT_GATE_CELL_X - 1;
		} else if (right_gate_cell) {
			p.x += mCellWidth;
			cell.x = RIGHT_GATE_CELL_X + 1;
		}
		
		return p;
	}
	
	@Override
	public boolean isCellOnGrid(Point cell) {
		// Make sure the cell is within the grid boundaries and not a wall cell
		boolean onGrid = false;
		
		// A cell outside the bounds is never on the grid. The wall scan below can only clear the
		// flag, not set it, so gate cells outside the grid also return false here.
		if (cell.x >= 0 && cell.y >=0 && cell.x < N_CELLS_WIDE && cell.y < N_CELLS_HIGH) {
			onGrid = true;
		}
		
		// Cells inside the wall blocks are not on the grid
		int i;
		
		// This is a linear scan over all wall cells. Every entry must be filled, or a null in
		// mWallCells throws here.
		for (i = 0; i < N_WALL_CELLS; i++) {
			if (cell.x == mWallCells[i].x && cell.y == mWallCells[i].y) {
				onGrid = false;
				break;
			}
		}
		
		return onGrid;
	}
	
	/**
	 * True only for the four virtual cells one step beyond a gate. The gate cells themselves are
	 * on the grid.
	 */
	@Override
	public boolean isCellOutsideAGate(Point cell) {
		boolean outside_gate = false;
		
		if (isCellAboveTopGate(cell)) {
			outside_gate = true;
		} else if (isCellBelowBottomGate(cell)) {
			outside_gate = true;
		} else if (isCellLeftOfLeftGate(cell)) {
			outside_gate = true;
		} else if (isCellRightOfRightGate(cell)) {
			outside_gate = true;
		}
		
		return outside_gate;
	}
	
	@Override
	public boolean isCellAboveTopGate(Point cell) {
		boolean above_top_gate = false;
		
		if (cell.x == TOP_GATE_CELL_X && cell.y == (TOP_GATE_CELL_Y - 1)) {
			above_top_gate = true;
		}
		return above_top_gate;
	}
	
	@Override
	public boolean isCellBelowBottomGate(Point cell) {
		boolean below_bottom_gate = false;
		
		if (cell.x == BOTTOM_GATE_CELL_X && cell.y == (BOTTOM_GATE_CELL_Y + 1)) {
			below_bottom_gate = true;
		}
		return below_bottom_gate;
	}
	
	@Override
	public boolean isCellLeftOfLeftGate(Point cell) {
		boolean left_of_left_gate = false;
		
		if (cell.x == (LEFT_GATE_CELL_X - 1) && cell.y == LEFT_GATE_CELL_Y) {
			left_of_left_gate = true;
		}
		return left_of_left_gate;
	}
	
	@Override
	public boolean isCellRightOfRightGate(Point cell) {
		boolean right_of_right_gate = false;
		
		if (cell.x == (RIGHT_GATE_CELL_X+1) && cell.y == RIGHT_GATE_CELL_Y) {
			right_of_right_gate = true;
		}
		return right_of_right_gate;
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
		Point p = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
		return p;
	}
	
	@Override
	public Point getBottomGatePosition() {
		Point p = new Point(BOTTOM_GATE_CELL_X, BOTTOM_GATE_CELL_Y);
		return p;
	}
	
	@Override
	public Point getLeftGatePosition() {
		Point p = new Point(LEFT_GATE_CELL_X, LEFT_GATE_CELL_Y);
		return p;
	}
	
	@Override
	public Point getRightGatePosition() {
		Point p = new Point(RIGHT_GATE_CELL_X, RIGHT_GATE_CELL_Y);
		return p;
	}

	/**
	 * Numbers outside 1-4 fall through the switch and return (0,0), which is the outer wall
	 * corner.
	 */
	@Override
	public Point getMonsterStartPosition(int monster_number) {
		Point p = new Point();
		
		switch (monster_number) {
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
		}
		
		return p;
	}
	
	@Override
	public Point getPowerCellPosition() {
		Point p = new Point(POWER_CELL_X, POWER_CELL_Y);
		return p;
	}
}

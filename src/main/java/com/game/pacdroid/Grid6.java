/*
 * Defines one 13 by 13 maze layout for the game. The constructor fixes the block rectangles in
 * cell numbers, the list of cells that block movement, and the paints. init must then run with a
 * canvas before any pixel lookup or drawing, because it fills the cell-to-pixel table that
 * convertCellPositionToPixels, the wall rectangles and the gate lines all read. draw paints a
 * stroked outer wall, filled inner blocks and four black gate lines over the outer wall. The
 * remaining methods answer movement questions in cell coordinates: whether a cell is walkable,
 * whether it is one of the exit cells just beyond a gate, and the fixed cells for monsters, the
 * power cell and the gates.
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
 * Cell coordinates run 0 to 12 on both axes. The four exit cells (4,-1), (8,13), (-1,8) and (13,4)
 * lie just outside the grid and are only handled by the gate methods and
 * convertCellPositionToPixels.
 */
public class Grid6 extends BaseGrid {
	
	/**
	 * Stroke width in density-independent units; the constructor multiplies it by the display
	 * density, so 3 becomes 9 pixels at density 3.0.
	 */
	private static final int LINE_WIDTH			        = 3;
	/**
	 * One extra cell of padding: the cell width is the screen width over 13 + 1, and cell x is
	 * placed at (x + 1) cell widths, which leaves half a cell of space outside the outer wall on
	 * each side.
	 */
	private static final int N_CELLS_MARGIN             = 1;
		
	private static final int N_CELLS_WIDE 				= 13;
	private static final int N_CELLS_HIGH 				= 13;
	/**
	 * Corner radius is the cell width over this, e.g. 77 / 5 = 15 pixels.
	 */
	private static final int CELL_RADIUS_DIVIDER        = 5;

	// Number of walls and wall cells.
	private static final int N_WALLS  					= 19;
	/**
	 * N_WALLS must match the four-int entries in mWallPositions (19 x 4 = 76) and N_WALL_CELLS the
	 * 70 entries of mWallCells, since the loops in init, draw and isCellOnGrid are bounded by
	 * these counts rather than the array data.
	 */
	private static final int N_WALL_CELLS				= 70;
	
	/**
	 * Cell (10,8), handed out by getPowerCellPosition.
	 */
	private static final int POWER_CELL_X               = 10;
    private static final int POWER_CELL_Y               = 8;
	
	// Monster positions.
    private static final int MONSTER_POSITION_1_X       = 6;
    /**
     * The four monster start cells sit side by side on row 6 at x = 6, 7, 5 and 4, returned by
     * getMonsterStartPosition for numbers 1 to 4.
     */
    private static final int MONSTER_POSITION_1_Y       = 6;
    private static final int MONSTER_POSITION_2_X       = 7;
    private static final int MONSTER_POSITION_2_Y       = 6;
    private static final int MONSTER_POSITION_3_X       = 5;
    private static final int MONSTER_POSITION_3_Y       = 6;
    private static final int MONSTER_POSITION_4_X       = 4;
    private static final int MONSTER_POSITION_4_Y       = 6;

    // Gate positions
    private static final int TOP_GATE_CELL_X            = 4;
    /**
     * Each gate cell lies on the grid edge: (4,0) top, (8,12) bottom, (0,8) left, (12,4) right.
     * The matching exit cell is one step further out, e.g. (4,-1) above the top gate.
     */
    private static final int TOP_GATE_CELL_Y            = 0;
    private static final int BOTTOM_GATE_CELL_X         = 8;
    private static final int BOTTOM_GATE_CELL_Y         = 12;
    private static final int LEFT_GATE_CELL_X           = 0;
    private static final int LEFT_GATE_CELL_Y           = 8;
    private static final int RIGHT_GATE_CELL_X          = 12;
    private static final int RIGHT_GATE_CELL_Y          = 4;
	
	
	// x,y values of the start and stop of block values.
	private int mWallPositions[];
	
	// Wall parms.
	private RectF[] mWall;
	
	// Line paint for wall drawing.
	private Paint mOuterWallPaint;
	/**
	 * The outer wall is stroked as an outline, while inner blocks use FILL so they draw as solid
	 * bars.
	 */
	private Paint mInnerWallPaint;
	
	// Cells occupied by walls, and the wall corner radius.
	private Point[] mWallCells;
	/**
	 * mWallCells blocks movement while mWallPositions is what gets drawn; the two are kept in step
	 * by hand, so a new block needs its corners in mWallPositions and every cell it covers listed
	 * here. Repeated cells change nothing, as isCellOnGrid only tests membership.
	 */
	private int     mWallRadius;	
	
	
	// Top margin real estate.
	private int mTopMargin;
	
	// Gate attributes.
	private Paint mGatePaint;
	/**
	 * Gate line end points in pixels, set by init; each pair spans one cell width along the outer
	 * edge of its gate cell.
	 */
	private Point mTopGateStart;
	private Point mTopGateStop;
	private Point mBottomGateStart;
	private Point mBottomGateStop;
	private Point mLeftGateStart;
	private Point mLeftGateStop;
	private Point mRightGateStart;
	private Point mRightGateStop;
	
		
	// 2D array to hold the x, y pixels center position of each grid cell.
	private Point mCellPositions[][];
	
	// Cell width.
	private int   mCellWidth;
	
	/**
	 * Builds only size-independent data; mCellPositions holds nulls and mWall is empty until init
	 * runs.
	 */
	public Grid6(Resources resources) {
		
		// Init the data.
		mCellPositions = new Point[N_CELLS_WIDE][N_CELLS_HIGH];
		mWall = new RectF[N_WALLS];
		
		// Block definitions.
		// Block cells x, y   x,y
		int wallPositions[] = {     0,     0,
				                   12,    12,
				                    1,     1,
				                    1,     5,
				                    1,     3,
				                    4,     3,
				                    3,     1,
				                    9,     1,
				                    6,     1,
				                    6,     3,
				                    8,     3,
				                   11,     3,
				                   11,     1,
				                   11,     5,
				                    3,     5,
				                    4,     5,
				                    3,     5,
				                    3,     7,
				                    3,     7,
				                    4,     7,
				                    8,     7,
				                    9,     7,
				                    8,     5,
				                    9,     5,
				                    9,     5,
				                    9,     7,
				                    1,     7,
				                    1,    11,
				                    1,     9,
				                    4,     9,
				                    3,    11,
				                    9,    11,
				                    6,     9,
				                    6,    11,
				                    8,     9,
				                   11,     9,
				                   11,     7,
				                   11,    11};
		
		// Each wall takes four ints: from x, from y, to x, to y in cell numbers. Entry 0 is the
		// outer wall (0,0)-(12,12); the rest are one-cell-thick bars, e.g. entry 1 runs
		// (1,1)-(1,5).
		mWallPositions = wallPositions;
		
		// Wall cell positions.
		mWallCells = new Point[N_WALL_CELLS];
		// Grouped per inner wall in the same order as mWallPositions, each group listing every
		// cell from the wall's start to its end. The outer wall has no entries because the bounds
		// test in isCellOnGrid already excludes cells beyond it.
		mWallCells[0]	= new Point( 1,  1);
	
		mWallCells[1]	= new Point( 1,  2);
		mWallCells[2]	= new Point( 1,  3);
		mWallCells[3]	= new Point( 1,  4);
		mWallCells[4]	= new Point( 1,  5);
		
		mWallCells[5]	= new Point( 1,  3);
		mWallCells[6]   = new Point( 2,  3);
		mWallCells[7]	= new Point( 3,  3);
		mWallCells[8]	= new Point( 4,  3);
		
		mWallCells[9]	= new Point( 3,  1);
		mWallCells[10]	= new Point( 4,  1);
		mWallCells[11]	= new Point( 5,  1);
		mWallCells[12]	= new Point( 6,  1);
		mWallCells[13]	= new Point( 7,  1);
		mWallCells[14]	= new Point( 8,  1);
		mWallCells[15]	= new Point( 9,  1);
		mWallCells[16]	= new Point( 6,  1);
		mWallCells[17]	= new Point( 6,  2);
		mWallCells[18]	= new Point( 6,  3);
		
		mWallCells[19]	= new Point( 8,  3);
		mWallCells[20]	= new Point( 9,  3);
		mWallCells[21]	= new Point(10,  3);
		mWallCells[22]	= new Point(11,  3);
		mWallCells[23]	= new Point(11,  1);
		mWallCells[24]	= new Point(11,  2);
		mWallCells[25]	= new Point(11,  3);
		mWallCells[26]	= new Point(11,  4);
		mWallCells[27]	= new Point(11,  5);
		
		mWallCells[28]	= new Point( 3,  5);
		mWallCells[29]	= new Point( 4,  5);
		mWallCells[30]	= new Point( 3,  5);
		mWallCells[31]	= new Point( 3,  6);
		mWallCells[32]	= new Point( 3,  7);
		
		mWallCells[33]	= new Point( 3,  7);
		mWallCells[34]	= new Point( 4,  7);
		mWallCells[35]	= new Point( 8,  7);
		mWallCells[36]	= new Point( 9,  7);
		mWallCells[37]	= new Point( 8,  5);
		mWallCells[38]	= new Point( 9,  5);
		mWallCells[39]	= new Point( 9,  5);
		mWallCells[40]	= new Point( 9,  6);
		mWallCells[41]	= new Point( 9,  7);
		
		mWallCells[42]	= new Point( 1,  7);
		mWallCells[43]	= new Point( 1,  8);
		mWallCells[44]	= new Point( 1,  9);
		mWallCells[45]	= new Point( 1, 10);
		mWallCells[46]	= new Point( 1, 11);
		
		mWallCells[47]	= new Point( 1,  9);
		mWallCells[48]	= new Point( 2,  9);
		mWallCells[49]	= new Point( 3,  9);
		mWallCells[50]	= new Point( 4,  9);
		
		mWallCells[51]	= new Point( 3, 11);
		mWallCells[52]	= new Point( 4, 11);
		mWallCells[53]	= new Point( 5, 11);
		mWallCells[54]	= new Point( 6, 11);
		mWallCells[55]	= new Point( 7, 11);
		mWallCells[56]	= new Point( 8, 11);
		mWallCells[57]	= new Point( 9, 11);
		
		mWallCells[58]	= new Point( 6,  9);
		mWallCells[59]	= new Point( 6, 10);
		mWallCells[60]	= new Point( 6, 11);
		
		mWallCells[61]	= new Point( 8,  9);
		mWallCells[62]	= new Point( 9,  9);
		mWallCells[63]	= new Point(10,  9);
		mWallCells[64]	= new Point(11,  9);
		mWallCells[65]	= new Point(11,  7);
		mWallCells[66]	= new Point(11,  8);
		mWallCells[67]	= new Point(11,  9);
		mWallCells[68]	= new Point(11, 10);
		mWallCells[69]	= new Point(11, 11);		
				
								
		// Drawing parms.				
		float lineWidthInPixels      = LINE_WIDTH * resources.getDisplayMetrics().density;		
			
		// The outer wall paint.
		mOuterWallPaint = new Paint();
		mOuterWallPaint.setColor(Color.BLUE);
		mOuterWallPaint.setStyle(Paint.Style.STROKE);
		mOuterWallPaint.setStrokeWidth(lineWidthInPixels);
		
		// Inner wall paint.
		mInnerWallPaint = new Paint();
		mInnerWallPaint.setColor(Color.BLUE);
		mInnerWallPaint.setStyle(Paint.Style.FILL);
		mInnerWallPaint.setStrokeWidth(lineWidthInPixels);				
				
		// Gate paint.
		mGatePaint       = new Paint();
		// Black gate lines are drawn over the blue outer wall, blanking one cell's width of it to
		// show an opening.
		mGatePaint.setColor(Color.BLACK);
		mGatePaint.setStyle(Paint.Style.STROKE);
		mGatePaint.setStrokeWidth(lineWidthInPixels);						
	}

	/**
	 * Every pixel value here derives from the canvas size, so a canvas of another size needs
	 * another call. ctrlHeight is the height kept free at the bottom for controls.
	 */
	@Override
	public void init(Canvas canvas, int ctrlHeight) {

		// Get width of screen.
		int screenWidth  = canvas.getWidth();
		int screenHeight = canvas.getHeight();
				
		// Get the aspect ratio height / width
		double aspectRatio = (double)screenHeight / (double)screenWidth;
				
		// Calculate the cell size.
		mCellWidth = (screenWidth / (N_CELLS_WIDE + N_CELLS_MARGIN));
		
		// Wall radius.
		mWallRadius = mCellWidth / CELL_RADIUS_DIVIDER;		
		
		// Compute the top margin. The top margin is the height minus the control
		// height minus the height of the cells, less half a cell when the aspect
		// ratio is below 1.5 and less a whole cell otherwise.
		if (aspectRatio < 1.5) {
			// Below ratio 1.5 the bottom row centre sits half a cell above the controls, so the
			// outer wall, half a cell beyond it, meets the controls' top edge.
			mTopMargin = 
					screenHeight -
					ctrlHeight   -
					(mCellWidth * N_CELLS_HIGH)  -					
					(mCellWidth / 2);	
		}else {
			// Example: a 1080 x 1920 canvas (ratio 1.78) with ctrlHeight 300 gives a cell width of
			// 1080 / 14 = 77 and a top margin of 1920 - 300 - 1001 - 77 = 542, leaving half a cell
			// between the outer wall and the controls.
			mTopMargin = 
					screenHeight -
					ctrlHeight   -
					(mCellWidth * N_CELLS_HIGH)  -					
					(mCellWidth * N_CELLS_MARGIN);
		}	
		
		// Build cell data.
		int xPos, yPos;
		for (int y = 0; y < N_CELLS_HIGH; y ++ ) {
			// Each stored point is a cell centre offset by one margin cell; in the example above
			// cell (0,0) lands at (77, 619) and cell (12,12) at (1001, 1543).
			yPos = ((y + N_CELLS_MARGIN) * mCellWidth) + mTopMargin;
			
			for (int x = 0; x < N_CELLS_WIDE; x ++ ) {
				xPos = (x + N_CELLS_MARGIN) * mCellWidth;
				// Indexed [x][y], so every lookup must put the column first.
				mCellPositions[x][y] = new Point(xPos, yPos);
			}
		}		
			
		// Outer wall width.
		int outerWallWidth = mCellWidth / 2;
		
		// Calculate inner wall width.
		int innerWallWidth = mCellWidth / 3;
		
		// Build walls.
		Point wallFrom = new Point();
		Point wallTo   = new Point();
		
		for (int n = 0; n < N_WALLS; n ++ ) {
			// Determine the block corner cells, then widen the rectangle by half a cell
			// for the outer wall and a third of a cell for the inner walls.
			wallFrom.x = mWallPositions[(n * 4) + 0];
			wallFrom.y = mWallPositions[(n * 4) + 1];
			
			wallTo.x   = mWallPositions[(n * 4) + 2];
			wallTo.y   = mWallPositions[(n * 4) + 3];
			
			// Convert the handy cell numbers into pixel references.
			wallFrom = convertCellPositionToPixels(wallFrom);
			// convertCellPositionToPixels returns a new Point, so wallFrom and wallTo are replaced
			// here and the next pass writes into those fresh objects.
			wallTo   = convertCellPositionToPixels(wallTo);
			
			// Wall 0 grows by half a cell, putting its edge midway between the outer cells and the
			// screen edge (in the example left = 77 - 38 = 39). Inner bars grow by a third, 77 / 3
			// = 25 pixels, each side of their cell centres.
			if (n == 0) {
				mWall[n] = new RectF();
				mWall[n].left   = wallFrom.x - outerWallWidth;
				mWall[n].top    = wallFrom.y - outerWallWidth;
				mWall[n].right  = wallTo.x   + outerWallWidth;
				mWall[n].bottom = wallTo.y   + outerWallWidth;
			}else {
				mWall[n] = new RectF();
				mWall[n].left   = wallFrom.x - innerWallWidth;
				mWall[n].top    = wallFrom.y - innerWallWidth;
				mWall[n].right  = wallTo.x   + innerWallWidth;
				mWall[n].bottom = wallTo.y   + innerWallWidth;
			}			
		}
		
		// Build the gate.
		Point gateCell = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
		
		// Two lookups give two separate Points so start and stop can move independently. The line
		// runs from half a cell left to half a cell right of the centre, raised half a cell, which
		// lies on the outer wall's top edge.
		mTopGateStart = convertCellPositionToPixels(gateCell);
		mTopGateStop  = convertCellPositionToPixels(gateCell);
		
		mTopGateStart.x -= (mCellWidth / 2);
		mTopGateStart.y -= (mCellWidth / 2);
		
		mTopGateStop.x  += (mCellWidth / 2);
		mTopGateStop.y  -= (mCellWidth / 2);
		
		// Build the gate.
		gateCell.x = BOTTOM_GATE_CELL_X;
		gateCell.y = BOTTOM_GATE_CELL_Y;
		
		// gateCell can be reused because gate cells are on the grid, so the lookup leaves its
		// fields as set. This line is the top gate's twin, lowered half a cell onto the outer
		// wall's bottom edge.
		mBottomGateStart = convertCellPositionToPixels(gateCell);
		mBottomGateStop  = convertCellPositionToPixels(gateCell);
		
		mBottomGateStart.x -= (mCellWidth / 2);
		mBottomGateStart.y += (mCellWidth / 2);
		
		mBottomGateStop.x  += (mCellWidth / 2);
		mBottomGateStop.y  += (mCellWidth / 2);
		
		// Build the gate.
		gateCell.x = LEFT_GATE_CELL_X;
		gateCell.y = LEFT_GATE_CELL_Y;
		
		// Side gates are vertical: both ends move half a cell out to the wall's left edge and
		// spread half a cell up and down.
		mLeftGateStart = convertCellPositionToPixels(gateCell);
		mLeftGateStop  = convertCellPositionToPixels(gateCell);
		
		mLeftGateStart.x -= (mCellWidth / 2);
		mLeftGateStart.y -= (mCellWidth / 2);
		
		mLeftGateStop.x  -= (mCellWidth / 2);
		mLeftGateStop.y  += (mCellWidth / 2);
		
		// Build the gate.
		gateCell.x = RIGHT_GATE_CELL_X;
		gateCell.y = RIGHT_GATE_CELL_Y;
		
		// Mirror of the left gate, moved half a cell out to the wall's right edge.
		mRightGateStart = convertCellPositionToPixels(gateCell);
		mRightGateStop  = convertCellPositionToPixels(gateCell);
		
		mRightGateStart.x += (mCellWidth / 2);
		mRightGateStart.y -= (mCellWidth / 2);
		
		mRightGateStop.x  += (mCellWidth / 2);
		mRightGateStop.y  += (mCellWidth / 2);
	}
	
	/**
	 * Order matters: the gate lines come last so their black strokes cover the blue outer wall at
	 * each gate.
	 */
	@Override
	public void draw(Canvas canvas) {	
		// Draw outer wall.
		canvas.drawRoundRect(mWall[0], mWallRadius, mWallRadius, mOuterWallPaint);
	
		// Draw inner blocks.
		for (int n = 1; n < N_WALLS; n++) {
			// Inner bars share the wall radius, so each has rounded ends.
			canvas.drawRoundRect(mWall[n], mWallRadius, mWallRadius, mInnerWallPaint);		
		}
		
		// Draw the gate.
		canvas.drawLine(mTopGateStart.x ,    mTopGateStart.y, 
				        mTopGateStop.x, mTopGateStop.y, mGatePaint);				
		
		// Draw the gate.
		canvas.drawLine(mBottomGateStart.x ,    mBottomGateStart.y, 
				        mBottomGateStop.x, mBottomGateStop.y, mGatePaint);				
		
		// Draw the gate.
		canvas.drawLine(mLeftGateStart.x ,    mLeftGateStart.y, 
				        mLeftGateStop.x, mLeftGateStop.y, mGatePaint);		
		
		// Draw the gate.
		canvas.drawLine(mRightGateStart.x ,    mRightGateStart.y, 
				        mRightGateStop.x, mRightGateStop.y, mGatePaint);				
	}

	/**
	 * Maps a cell to the pixel centre stored by init. An exit cell has no table entry, so its
	 * coordinate is clamped to the gate cell, looked up, then pushed one cell width further out;
	 * e.g. (4,-1) gives the pixel of (4,0) minus one cell width in y. The argument is changed
	 * during the call but restored before return.
	 */
	@Override
	public Point convertCellPositionToPixels(Point cellPosition) {
		Point cellPositionOut = new Point(0, 0);
		
		boolean isAboveTopGate    = false;
		boolean isBelowBottomGate = false;
		boolean isLeftOfLeftGate  = false;
		boolean isRightOfRightGate = false;
		
		// Check if cell is outside a gate.
		if (isCellAboveTopGate(cellPosition)) {
			isAboveTopGate    = true;
			cellPosition.y = 0;
		}else if (isCellBelowBottomGate(cellPosition)) {
			isBelowBottomGate = true;
			cellPosition.y = N_CELLS_HIGH - 1;
		}else if (isCellLeftOfLeftGate(cellPosition)) {
			isLeftOfLeftGate  = true;
			cellPosition.x = 0;
		}else if (isCellRightOfRightGate(cellPosition)) {
			isRightOfRightGate = true;
			cellPosition.x = N_CELLS_WIDE - 1;
		}
		
		// Add the coords to the coords array.
		// Place a try / catch here in case the cell is outside the grid.
		try {
			// Any other off-grid cell throws here, as does a lookup before init while entries are
			// null; both are caught and logged, and the result stays (0,0).
			cellPositionOut.x = mCellPositions[cellPosition.x][cellPosition.y].x;
			cellPositionOut.y = mCellPositions[cellPosition.x][cellPosition.y].y;
		}catch (Exception e) {
			Log.e("Grid.convertCellPositionToCoords()", "Array Out of Bounds Exception");
		}
		
		// Puts the caller's coordinate back to its exit value (-1 or 13), so the Point passed in
		// ends as it began.
		if (isAboveTopGate) {
			cellPositionOut.y -= mCellWidth;
			cellPosition.y    = -1;
		}else if (isBelowBottomGate) {
			cellPositionOut.y += mCellWidth;
			cellPosition.y    = N_CELLS_HIGH;
		}else if (isLeftOfLeftGate) {
			cellPositionOut.x -= mCellWidth;
			cellPosition.x    = -1;
		}else if (isRightOfRightGate) {
			cellPositionOut.x += mCellWidth;
			cellPosition.x     = N_CELLS_WIDE;
		}
				
		return cellPositionOut;		
	}


	@Override
	public boolean isCellOnGrid(Point cellPosition) {
		// Walkable means inside 0 to 12 on both axes and not in mWallCells, so exit cells return
		// false. Example: (2,3) is a wall cell and gives false; (2,2) gives true.
		boolean onGrid = false;
		
		if ((cellPosition.x >= 0 && 
			cellPosition.y >= 0 &&
			cellPosition.x < N_CELLS_WIDE &&
			cellPosition.y < N_CELLS_HIGH)) {
			
			onGrid = true;
		}
		
		// Check if wall cell.
		for (int n = 0; n < N_WALL_CELLS; n ++ ) {
			// The scan runs even for off-grid cells; it can only clear onGrid, never set it.
			if (cellPosition.equals(mWallCells[n].x, mWallCells[n].y)) {
			    onGrid = false;
			    break;
			}			
		}
		
		// cell is on grid.
		return onGrid;
	}
	
	@Override
	public boolean isCellOutsideAGate(Point cellPosition) {
		// True only for the exit cells (4,-1), (8,13), (-1,8) and (13,4); the gate cells
		// themselves are on the grid and give false.
		boolean outsideAGate = false;
		
		if (isCellAboveTopGate(cellPosition)) {
			outsideAGate = true;
		}else if (isCellBelowBottomGate(cellPosition)) {
			outsideAGate = true;
		}else if (isCellLeftOfLeftGate(cellPosition)) {
			outsideAGate = true;
		}else if (isCellRightOfRightGate(cellPosition)) {
			outsideAGate = true;
		}
		
		return outsideAGate;		
	}	
	
	@Override
	public boolean isCellAboveTopGate(Point cellPosition) {
		boolean cellAboveTopGate = false;
		
		// The exit cell sits one row above row 0, at y = -1 in the top gate's column.
		if (cellPosition.x == TOP_GATE_CELL_X &&
			cellPosition.y == -1) {
			cellAboveTopGate = true;
		}
		return cellAboveTopGate;		
	}	

	@Override
	public boolean isCellBelowBottomGate(Point cellPosition) {
		boolean cellBelowBottomGate = false;
		
		// One row below the last row, at y = 13 in the bottom gate's column.
		if (cellPosition.x == BOTTOM_GATE_CELL_X &&
			cellPosition.y == N_CELLS_HIGH) {
			cellBelowBottomGate = true;
		}
		return cellBelowBottomGate;		
	}

	@Override
	public boolean isCellLeftOfLeftGate(Point cellPosition) {
		boolean cellLeftOfLeftGate = false;	
		
		// One column left of column 0, at x = -1 in the left gate's row.
		if (cellPosition.x == -1 &&
			cellPosition.y == LEFT_GATE_CELL_Y) {
			cellLeftOfLeftGate = true;
		}		
		return cellLeftOfLeftGate;
	}

	@Override
	public boolean isCellRightOfRightGate(Point cellPosition) {
		boolean cellRightOfRightGate = false;		
		
		// One column right of the last column, at x = 13 in the right gate's row.
		if (cellPosition.x == N_CELLS_WIDE &&
			cellPosition.y == RIGHT_GATE_CELL_Y) {
			cellRightOfRightGate = true;
		}
		
		return cellRightOfRightGate;		
	}

	@Override
	public int getCellWidth() {
		// Zero until init has run.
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
		// A fresh Point on each call, so callers can change it without touching the grid.
		Point cellPosition = new Point(TOP_GATE_CELL_X,
				                       TOP_GATE_CELL_Y);
        
        return cellPosition;
	}

	@Override
	public Point getBottomGatePosition() {
		Point cellPosition = new Point(BOTTOM_GATE_CELL_X,
                                       BOTTOM_GATE_CELL_Y);
		
		return cellPosition;		
	}

	@Override
	public Point getLeftGatePosition() {
		Point cellPosition = new Point(LEFT_GATE_CELL_X,
                                       LEFT_GATE_CELL_Y);
		
		return cellPosition;		
	}

	@Override
	public Point getRightGatePosition() {
		Point cellPosition = new Point(RIGHT_GATE_CELL_X,
									   RIGHT_GATE_CELL_Y);
		
		return cellPosition;		
	}	
	
	@Override
	public Point getMonsterStartPosition(int monsterNumber) {
		Point cellPosition = new Point();
		
		// Numbers other than 1 to 4 match no case and return (0,0), the value of new Point().
		switch (monsterNumber) {
		case 1:
			cellPosition.x =  MONSTER_POSITION_1_X;
			cellPosition.y =  MONSTER_POSITION_1_Y;			
			break;
		case 2:
			cellPosition.x =  MONSTER_POSITION_2_X;
			cellPosition.y =  MONSTER_POSITION_2_Y;			
			break;
		case 3:
			cellPosition.x =  MONSTER_POSITION_3_X;
			cellPosition.y =  MONSTER_POSITION_3_Y;			
			break;
		case 4:
			cellPosition.x =  MONSTER_POSITION_4_X;
			cellPosition.y =  MONSTER_POSITION_4_Y;			
			break;			
		}		
		return cellPosition;
	}
	
		
	@Override
	public Point getPowerCellPosition() {
		 Point cellPosition = new Point(POWER_CELL_X,
                                        POWER_CELL_Y);
         
         return cellPosition;
	}
}

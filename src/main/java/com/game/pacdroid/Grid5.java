/*
 * Lays out and draws a fixed 13 by 13 maze with one gate in each side of the outer wall, and
 * answers cell queries for it. The constructor only prepares paints. init must run with a canvas
 * before draw or any pixel lookup, because it sizes the cells from the canvas width and fills the
 * cell-centre table that convertCellPositionToPixels reads. init also turns the wall list, given
 * in cells, into pixel rectangles and turns the gate cells into short line segments, which draw
 * then paints. Movement checks use isCellOnGrid against a separate list of wall cells, while the
 * gate tests recognise the single cell just outside each gate.
 */
package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

// A 13 x 13 grid with an outer wall, 18 inner walls and four gates

public class Grid5 extends BaseGrid {
	
	/**
	 * The wall corner radius is the cell width divided by this, so 50 px cells give 10 px corners.
	 */
	private static final int CELL_RADIUS_DIVIDER = 5;
	/**
	 * One outer wall plus 18 inner walls; init reads exactly this many four-value groups from
	 * mWallPositions, so the two must agree.
	 */
	private static final int N_WALLS = 19;
	
	private static final int N_CELLS_WIDE      = 13;
	private static final int N_CELLS_HIGH      = 13;
	/**
	 * Gap left below the grid, in cells, on screens whose height is at least 1.5 times their
	 * width.
	 */
	private static final int N_CELLS_MARGIN    =  1;
	/**
	 * Each gate cell lies on the edge row or column. The cell one step further out, for example
	 * (5,-1) here, is what the gate tests and the pixel conversion treat as outside the gate.
	 */
	private static final int TOP_GATE_CELL_X   =  5; 
	private static final int TOP_GATE_CELL_Y   =  0;  
	private static final int BOTTOM_GATE_CELL_X=  7; 	
	private static final int BOTTOM_GATE_CELL_Y=  12; 
	private static final int LEFT_GATE_CELL_X  =  0; 
	private static final int LEFT_GATE_CELL_Y  =  7; 
	private static final int RIGHT_GATE_CELL_X =  12; 
	private static final int RIGHT_GATE_CELL_Y =  5;  
	/**
	 * Monster 1 starts on the same cell as the power cell.
	 */
	private static final int MONSTER_POSITION_1_X  =  6; 
	private static final int MONSTER_POSITION_1_Y  =  6; 
	private static final int MONSTER_POSITION_2_X  =  7; 
	private static final int MONSTER_POSITION_2_Y  =  6;  
	private static final int MONSTER_POSITION_3_X  =  5; 
	private static final int MONSTER_POSITION_3_Y  =  6; 
	private static final int MONSTER_POSITION_4_X  =  4; 
	private static final int MONSTER_POSITION_4_Y  =  6; 
	private static final int POWER_CELL_X          =  6; 
	private static final int POWER_CELL_Y          =  6; 	
	private static final int LINE_WIDTH = 3;
	/**
	 * Must equal the number of entries assigned in mWallCells.
	 */
	private static final int N_WALL_CELLS = 54;
	
	/**
	 * Pixel centre of each cell, indexed [x][y] and filled by init.
	 */
	private Point[][] mCellPositions;
	private int mCellWidth;
	private int mWallRadius;
	/**
	 * Pixel offset added to the y of every cell centre, chosen so that the grid ends just above
	 * the controls.
	 */
	private int mTopMargin;
	
	// start x, start y, stop x, stop y of each wall, in cells
    private int[] mWallPositions = new int[] {
		0,0,	12,12,	// outer wall
        1,1,	5,1,
        7,1,	11,1,
        1,3,	2,3,
        4,3,	8,3,
        10,3,	11,3,
        1,5,	3,5,
        5,5,	7,5,
        9,5,	11,5,
        1,7,	2,7,
        4,7,	5,7,
        7,7,	8,7,
        10,7,	11,7,
        1,9,	4,9,
        6,9,	7,9,
        9,9,	11,9,
        1,11,	2,11,
        4,11,	9,11,
        11,11,	11,11,	// single cell wall
    };
    
    /**
     * Lists every cell covered by the inner walls in mWallPositions, 54 in all, for isCellOnGrid;
     * changing a wall means changing both tables. The outer wall needs no entries because its
     * rectangle lies half a cell beyond the edge cell centres.
     */
    private Point[] mWallCells = new Point[N_WALL_CELLS];
    {
    	mWallCells[0] = new Point(1,1);	mWallCells[1] = new Point(2,1);	mWallCells[2] = new Point(3,1);	mWallCells[3] = new Point(4,1);	mWallCells[4] = new Point(5,1); 
    	mWallCells[5] = new Point(7,1);	mWallCells[6] = new Point(8,1);	mWallCells[7] = new Point(9,1);	mWallCells[8] = new Point(10,1);mWallCells[9] = new Point(11,1); 
    	mWallCells[10]= new Point(1,3);	mWallCells[11] =new Point(2,3);	mWallCells[12] =new Point(4,3);	mWallCells[13] =new Point(5,3);	mWallCells[14] =new Point(6,3); 
    	mWallCells[15]= new Point(7,3);	mWallCells[16] =new Point(8,3);	mWallCells[17] =new Point(10,3);mWallCells[18] =new Point(11,3); 
    	mWallCells[19]= new Point(1,5);	mWallCells[20] =new Point(2,5);	mWallCells[21] =new Point(3,5);	mWallCells[22] =new Point(5,5);	mWallCells[23] =new Point(6,5); 
    	mWallCells[24]= new Point(7,5);	mWallCells[25] =new Point(9,5);	mWallCells[26] =new Point(10,5);mWallCells[27] =new Point(11,5); 
    	mWallCells[28]= new Point(1,7);	mWallCells[29] =new Point(2,7);	mWallCells[30] =new Point(4,7);	mWallCells[31] =new Point(5,7);	mWallCells[32] =new Point(7,7); 
    	mWallCells[33]= new Point(8,7);	mWallCells[34] =new Point(10,7);mWallCells[35] =new Point(11,7);
    	mWallCells[36]= new Point(1,9);	mWallCells[37] =new Point(2,9);	mWallCells[38] =new Point(3,9);	mWallCells[39] =new Point(4,9);	mWallCells[40] =new Point(6,9); 
    	mWallCells[41]= new Point(7,9);	mWallCells[42] =new Point(9,9); mWallCells[43] =new Point(10,9);mWallCells[44] =new Point(11,9); 
    	mWallCells[45]= new Point(1,11);mWallCells[46] =new Point(2,11);mWallCells[47] =new Point(4,11);mWallCells[48] =new Point(5,11); mWallCells[49] =new Point(6,11); 
    	mWallCells[50]= new Point(7,11);mWallCells[51] =new Point(8,11);mWallCells[52] =new Point(9,11);mWallCells[53] =new Point(11,11); 
    }

	/**
	 * Pixel rectangles built by init; index 0 is the stroked outer wall and the rest are filled
	 * inner walls.
	 */
	private RectF[] mWall = new RectF[N_WALLS];
	private Point mTopGateStart;
	private Point mTopGateStop;
	private Point mBottomGateStart;
	private Point mBottomGateStop;
	private Point mLeftGateStart;
	private Point mLeftGateStop;
	private Point mRightGateStart;
	private Point mRightGateStop;
	private Paint mOuterWallPaint;
	private Paint mInnerWallPaint;
	private Paint mGatePaint;
	
	public Grid5(Resources res){
		mCellPositions  = new Point[N_CELLS_WIDE][N_CELLS_HIGH];
		// Line width is given in density-independent units, so a density of 2 turns 3 into 6 px.
		float scale = res.getDisplayMetrics().density;
	    float lineWidth = (float) LINE_WIDTH * scale;
	    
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

	@Override
	public void init(Canvas canvas, int controlsHeight) {
		int screenWidth  = canvas.getWidth();
		int screenHeight = canvas.getHeight();
		double ratio = (double) screenHeight / (double) screenWidth;
		// Dividing by 14 rather than 13 puts the centres at 1 to 13 cell widths from the left,
		// leaving roughly a cell of space on each side. For example, a 700 px wide canvas gives 50
		// px cells.
		mCellWidth = screenWidth / (N_CELLS_WIDE + 1);
		mWallRadius = mCellWidth / CELL_RADIUS_DIVIDER;
		// Example: a 700 by 1200 canvas with 200 px of controls has a ratio of about 1.71, so the
		// margin is 1200 - 200 - 650 - 50 = 300.
		if (ratio < 1.5){
			mTopMargin = screenHeight - controlsHeight - mCellWidth * N_CELLS_HIGH - mCellWidth/2;
		}
		else{
			mTopMargin = screenHeight - controlsHeight - mCellWidth * N_CELLS_HIGH - mCellWidth*N_CELLS_MARGIN;
		}
		      
		
		// Calculate the pixel position of each cell
		for (int cellY = 0; cellY < N_CELLS_HIGH; cellY++){
			// Continuing the example, cell (0,0) is centred at (50, 350) and cell (12,12) at (650,
			// 950).
			int pixelY = (cellY + 1) * mCellWidth + mTopMargin;
		    for (int cellX = 0; cellX < N_CELLS_WIDE; cellX++){
		    	int pixelX = (cellX + 1) * mCellWidth;
		    	mCellPositions[cellX][cellY] = new Point(pixelX, pixelY);
		    }
		}
		// The outer rectangle reaches half a cell past the edge centres. Inner walls reach a third
		// of a cell past their end cells, so they are two thirds of a cell thick.
		int outerWallWidth = mCellWidth / 2;
		int innerWallWidth = mCellWidth / 3;
	    Point wallStart = new Point();
	    Point wallStop = new Point();
	    for (int i = 0; i < N_WALLS; i++){
	    	wallStart.x = mWallPositions[i*4];
	    	wallStart.y = mWallPositions[i*4+1];
	    	wallStop.x =  mWallPositions[i*4+2];
	    	wallStop.y =  mWallPositions[i*4+3];
	    	// The conversion returns a new Point, so the reassignment is needed; the next pass
	    	// writes its cell coordinates into these returned objects.
	    	wallStart = convertCellPositionToPixels(wallStart);    
	    	wallStop = convertCellPositionToPixels(wallStop);    	
	    	// Index 0 is the outer wall, which gets the wider half-cell margin.
	    	if (i == 0){
	    		mWall[i] = new RectF();
	    		mWall[i].left   = wallStart.x - outerWallWidth;
	    		mWall[i].top    = wallStart.y - outerWallWidth;
	    		mWall[i].right  = wallStop.x  + outerWallWidth;
	    		mWall[i].bottom = wallStop.y  + outerWallWidth;
	    	}
	    	else{
	    		mWall[i] = new RectF();
	    		mWall[i].left   = wallStart.x - innerWallWidth;
	    		mWall[i].top    = wallStart.y - innerWallWidth;
	    		mWall[i].right  = wallStop.x  + innerWallWidth;
	    		mWall[i].bottom = wallStop.y  + innerWallWidth;
	    	}
	    }
	    
	    Point gateCell = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
	    mTopGateStart = convertCellPositionToPixels(gateCell);
	    // The conversion runs twice so that start and stop are separate Points that can be offset
	    // independently.
	    mTopGateStop = convertCellPositionToPixels(gateCell);
	    // The top gate spans one cell width along the top edge of the outer wall rectangle,
	    // centred on the gate cell.
	    mTopGateStart.x -= (mCellWidth / 2);
	    mTopGateStart.y -= (mCellWidth / 2);
	    mTopGateStop.x += (mCellWidth / 2);
	    mTopGateStop.y -= (mCellWidth / 2);   
	    // bottom wall, cell #7
	    gateCell.x = BOTTOM_GATE_CELL_X;
	    gateCell.y = BOTTOM_GATE_CELL_Y;
	    mBottomGateStart = convertCellPositionToPixels(gateCell);
	    mBottomGateStop = convertCellPositionToPixels(gateCell);
	    mBottomGateStart.x -= (mCellWidth / 2);
	    mBottomGateStart.y += (mCellWidth / 2);
	    mBottomGateStop.x += (mCellWidth / 2);
	    mBottomGateStop.y += (mCellWidth / 2);
	    // left wall, cell #7
	    gateCell.x = LEFT_GATE_CELL_X;
	    gateCell.y = LEFT_GATE_CELL_Y;
	    mLeftGateStart = convertCellPositionToPixels(gateCell);
	    mLeftGateStop = convertCellPositionToPixels(gateCell);
	    mLeftGateStart.x -= (mCellWidth / 2);
	    mLeftGateStart.y -= (mCellWidth / 2);
	    mLeftGateStop.x -= (mCellWidth / 2);
	    mLeftGateStop.y += (mCellWidth / 2);
	    // right wall, cell #5
	    gateCell.x = RIGHT_GATE_CELL_X;
	    gateCell.y = RIGHT_GATE_CELL_Y;
	    mRightGateStart = convertCellPositionToPixels(gateCell);
	    mRightGateStop = convertCellPositionToPixels(gateCell);
	    mRightGateStart.x += (mCellWidth / 2);
	    mRightGateStart.y -= (mCellWidth / 2);
	    mRightGateStop.x += (mCellWidth / 2);
	    mRightGateStop.y += (mCellWidth / 2);

	}

	@Override
	public void draw(Canvas canvas) {	
		
		// Gates are drawn after the walls so that their black lines cover those segments of the
		// outer wall stroke.
		canvas.drawRoundRect(mWall[0], mWallRadius, mWallRadius, mOuterWallPaint);
	    for (int i = 1; i < N_WALLS; i++){
	    	canvas.drawRoundRect(mWall[i], mWallRadius, mWallRadius, mInnerWallPaint);
	    }		
	    // draw gates
		canvas.drawLine(mTopGateStart.x, mTopGateStart.y, mTopGateStop.x, mTopGateStop.y, mGatePaint);
		canvas.drawLine(mBottomGateStart.x, mBottomGateStart.y, mBottomGateStop.x, mBottomGateStop.y, mGatePaint);
		canvas.drawLine(mLeftGateStart.x, mLeftGateStart.y, mLeftGateStop.x, mLeftGateStop.y, mGatePaint);
		canvas.drawLine(mRightGateStart.x, mRightGateStart.y, mRightGateStop.x, mRightGateStop.y, mGatePaint);
	    
	}

	@Override
	public boolean isCellOnGrid(Point point) {
	
		boolean onGrid = false;
		// The bounds test alone gives false for the outside-gate cells such as (5,-1).
		if ((point.x >= 0) && (point.y >= 0) && (point.x < N_CELLS_WIDE) && (point.y < N_CELLS_HIGH)){
			onGrid = true;
		}
		
		// double check that the point is not inside a wall
		for (int i = 0; i < N_WALL_CELLS; i++){
			if (point.equals(mWallCells[i].x, mWallCells[i].y)){
				onGrid = false; 
				break;
			}
		}
		return onGrid;
	}
	
	@Override
	public boolean isCellOutsideAGate(Point cellCoord){

		boolean outsideAGate = false;
		
		if (isCellAboveTopGate(cellCoord)){
			outsideAGate = true;
		}
		else if (isCellBelowBottomGate(cellCoord)){
			outsideAGate = true;
		}
		else if (isCellLeftOfLeftGate(cellCoord)){
			outsideAGate = true;
		}
		else if (isCellRightOfRightGate(cellCoord)){
			outsideAGate = true;
		}	
		
		return outsideAGate;
	}	
	
	@Override
	public boolean isCellAboveTopGate(Point cellCoord) {
		boolean aboveTopGate = false;
		// Only the single cell directly above the top gate matches, one row outside the grid.
		if ((cellCoord.x == TOP_GATE_CELL_X) && (cellCoord.y == -1)){
			aboveTopGate = true;
		}
		return aboveTopGate;
	}

	@Override
	public boolean isCellBelowBottomGate(Point cellCoord) {
		boolean belowBottomGate = false;
		// N_CELLS_HIGH is 13, one row past the last row, so (7,13) matches.
		if ((cellCoord.x == BOTTOM_GATE_CELL_X) && (cellCoord.y == N_CELLS_HIGH)){
			belowBottomGate = true;
		}
		return belowBottomGate;
	}

	@Override
	public boolean isCellLeftOfLeftGate(Point cellCoord) {
		boolean leftOfLeftGate = false;
		// Only the single cell directly left of the left gate matches, one column outside the
		// grid.
		if ((cellCoord.x == -1) && (cellCoord.y == LEFT_GATE_CELL_Y)){
			leftOfLeftGate = true;
		}
		return leftOfLeftGate;
	}

	@Override
	public boolean isCellRightOfRightGate(Point cellCoord) {
		boolean rightOfRightGate = false;
		// N_CELLS_WIDE is 13, one column past the last column, so (13,5) matches.
		if ((cellCoord.x == N_CELLS_WIDE) && (cellCoord.y == RIGHT_GATE_CELL_Y)){
			rightOfRightGate = true;
		}
		return rightOfRightGate;
	}

	@Override
	public Point convertCellPositionToPixels(Point cellCoord) {
		
		boolean aboveTopGate = false;
		boolean belowBottomGate = false;
		boolean leftOfLeftGate = false;
		boolean rightOfRightGate = false;
		// if the cellCoordinates are outside the grid, e.g., in the gate, they are mapped 
		// to the nearest edge cell and then shifted by one cell width
		if (isCellAboveTopGate(cellCoord)){
			aboveTopGate = true;
			cellCoord.y = 0;
		}
		else if (isCellBelowBottomGate(cellCoord)){
			belowBottomGate = true;
			cellCoord.y = N_CELLS_HIGH-1;
		}
		else if (isCellLeftOfLeftGate(cellCoord)){
			leftOfLeftGate = true;
			cellCoord.x = 0;
		}
		else if (isCellRightOfRightGate(cellCoord)){
			rightOfRightGate = true;
			cellCoord.x = N_CELLS_WIDE-1;
		}

		
		Point cellPosition = new Point(0, 0);
		// Any other off-grid coordinate, or a call before init has filled the table, throws here.
		// The exception is caught and logged, and the result stays (0,0).
		try{
			cellPosition.x = mCellPositions[cellCoord.x][cellCoord.y].x;
			cellPosition.y = mCellPositions[cellCoord.x][cellCoord.y].y;
		} catch(Exception e){
			Log.e("Grid.convertCellPositionToCoords()", "Array Out of Bounds Exception");
		}
		// Shifts the looked-up pixel position one cell outward and restores the argument, which
		// was changed in place for the lookup.
		if (aboveTopGate){
			cellPosition.y -= mCellWidth;
			cellCoord.y = -1;
		}				
		else if (belowBottomGate){
			cellPosition.y += mCellWidth;
			cellCoord.y = N_CELLS_HIGH;
		}		
		else if (leftOfLeftGate){
			cellPosition.x -= mCellWidth;
			cellCoord.x = -1;
		}				
		else if (rightOfRightGate){
			cellPosition.x += mCellWidth;
			cellCoord.x = N_CELLS_WIDE;
		}		

		return cellPosition;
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
		// Returns the on-grid edge cell of the gate, not the cell outside it.
		Point topGate = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
		return topGate;
	}
	
	@Override
	public Point getBottomGatePosition() {
		Point bottomGate = new Point(BOTTOM_GATE_CELL_X, BOTTOM_GATE_CELL_Y);
		return bottomGate;
	}
	
	@Override
	public Point getLeftGatePosition() {
		Point leftGate = new Point(LEFT_GATE_CELL_X, LEFT_GATE_CELL_Y);
		return leftGate;
	}

	@Override
	public Point getRightGatePosition() {
		Point rightGate = new Point(RIGHT_GATE_CELL_X, RIGHT_GATE_CELL_Y);
		return rightGate;
	}

	@Override
	public Point getMonsterStartPosition(int number) {
		// Only numbers 1 to 4 are mapped; any other number returns (0,0), the default of a new
		// Point.
		Point monsterStartPosition = new Point();
		switch (number){
		case 1:		
		    monsterStartPosition.x = MONSTER_POSITION_1_X;
		    monsterStartPosition.y = MONSTER_POSITION_1_Y;
			break;
		case 2:		
		    monsterStartPosition.x = MONSTER_POSITION_2_X;
		    monsterStartPosition.y = MONSTER_POSITION_2_Y;
			break;
		case 3:		
		    monsterStartPosition.x = MONSTER_POSITION_3_X;
		    monsterStartPosition.y = MONSTER_POSITION_3_Y;
		    break;
		case 4:		
		    monsterStartPosition.x = MONSTER_POSITION_4_X;
		    monsterStartPosition.y = MONSTER_POSITION_4_Y;
		    break;
		default:
			break;
		}
		return monsterStartPosition;
	}

	@Override
	public Point getPowerCellPosition() {
		// Shares cell (6,6) with monster 1's start position.
		Point powerCellPosition = new Point(POWER_CELL_X, POWER_CELL_Y);
		return powerCellPosition;
	}


}

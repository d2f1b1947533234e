/*
 * Lays out and draws an 11-by-11 cell maze on an Android canvas and answers cell-position queries
 * about it. The constructor fixes the blocked cells and the paints. init must run before draw or
 * convertCellPositionToPixels, because it fills the shared cell-to-pixel table, the wall
 * rectangles and the gate endpoints from the canvas size; draw only replays those cached shapes.
 * Cell coordinates run 0 to 10 on each axis, plus one cell just outside each of the four gates,
 * which convertCellPositionToPixels places one cell width beyond the edge cell and isCellOnGrid
 * reports as off the grid.
 */
package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

public class Grid12 extends BaseGrid
{
	private   	 final static int  N_CELLS_WIDE            = 11;
	private		 final static int  N_CELLS_HIGH		    = 11;	
	private   	 final static int  MONSTER_POSITION_1_X   =  5;
	private   	 final static int  MONSTER_POSITION_1_Y   =  5;
	private   	 final static int  MONSTER_POSITION_2_X   =  6;
	private   	 final static int  MONSTER_POSITION_2_Y   =  5;
	private   	 final static int  MONSTER_POSITION_3_X   =  4;
	private   	 final static int  MONSTER_POSITION_3_Y   =  5;
	private 	 final static int  MONSTER_POSITION_4_X   =  3;
	private   	 final static int  MONSTER_POSITION_4_Y   =  5;
	private 	 final static int  POWER_CELL_X           =  5;
	private 	 final static int  POWER_CELL_Y           =  5;
	private   	 final static int  TOP_GATE_CELL_X        =  5;
	private   	 final static int  TOP_GATE_CELL_Y        =  0;
	private   	 final static int  BOTTOM_GATE_CELL_X     =  5;
	private   	 final static int  BOTTOM_GATE_CELL_Y     = 10;
	private   	 final static int  LEFT_GATE_CELL_X    	  =  0;
	private   	 final static int  LEFT_GATE_CELL_Y       =  5;
	private   	 final static int  RIGHT_GATE_CELL_X      = 10;
	private   	 final static int  RIGHT_GATE_CELL_Y      =  5;
	private 	 final static int  LINE_WIDTH              =  3;
	private 	 final static int  CELL_RADIUS_DIVIDER    =  5;
	/**
	 * init divides the canvas width by N_CELLS_WIDE plus this value, so cell centres sit one cell
	 * width apart starting one cell in, leaving half a cell between each side of the outer wall
	 * and the canvas edge.
	 */
	private   	 final static int  N_CELLS_MARGIN         =  1;	
	private   	 final static int  N_WALLS                = 17;
	private   	 final static int  N_WALL_CELLS           = 40;
	private 	 Paint  			   mOuterWallPaint         , 
								   mInnerWallPaint         ,
								   mGatePaint              ;
	private 	 int    			   mTopMargin              ,
								   mWallRadius             ;
		
		
	private 	 int 		           mCellWidth              ;

	private 	 Point 			   mTopGateStart           ,
								   mTopGateStop            ,
								   mBottomGateStart        ,
								   mBottomGateStop         ,
								   mLeftGateStart          ,
								   mLeftGateStop           ,
								   mRightGateStart         ,
								   mRightGateStop          ;
						
	/**
	 * Pixel centre of each cell, indexed [x][y]; every entry stays null until init runs.
	 */
	private	 Point[][] 			   mCellPositions          = new Point[N_CELLS_WIDE][N_CELLS_HIGH];

	private	 RectF[]			   mWall     		       = new RectF[N_WALLS];

	/**
	 * Four ints per wall: column and row of one corner cell, then of the opposite corner cell. The
	 * first entry spans the whole grid and becomes the outer border; the other sixteen are inner
	 * blocks.
	 */
	private int []                 mWallPositions          = {         0,  0, 10,10,
																	   3,  3,  4, 3,
																	   3,  3,  3, 4,
																	   6,  3,  7, 3,
																	   7,  3,  7, 4,
																	   3,  6,  3, 7,
																	   3,  7,  4, 7,
																	   6,  7,  7, 7,
																	   7,  6,  7, 7,
																	   1,  1,  1, 4,
																	   1,  6,  1, 9,
																	   3,  1,  4, 1,
																	   6,  1,  7, 1,
																	   9,  1,  9, 4,
																	   9,  6,  9, 9,
																	   3,  9,  4, 9,
																	   6,  9,  7, 9};	
	
	/**
	 * Every cell covered by an inner wall, checked by isCellOnGrid; it must be kept in step with
	 * mWallPositions by hand, since neither is derived from the other. Cells where two walls meet,
	 * such as (3,3), appear twice, which is harmless because the lookup stops at the first match.
	 */
	private	 Point[]			   mWallCells    		   = new Point[N_WALL_CELLS];
	
	public Grid12(Resources resources)
	{
		mWallCells[0] = new Point(3,3);
		mWallCells[1] = new Point(4,3);
		
		mWallCells[2] = new Point(3,3);
		mWallCells[3] = new Point(3,4);

        mWallCells[4] = new Point(6,3);
		mWallCells[5] = new Point(7,3);

		mWallCells[6] = new Point(7,3);
		mWallCells[7] = new Point(7,4);

		mWallCells[8] = new Point(3,6);
		mWallCells[9] = new Point(3,7);

		mWallCells[10] = new Point(3,7);
		mWallCells[11] = new Point(4,7);

		mWallCells[12] = new Point(6,7);
		mWallCells[13] = new Point(7,7);

		mWallCells[14] = new Point(7,6);
		mWallCells[15] = new Point(7,7);


		mWallCells[16] = new Point(1,1);
		mWallCells[17] = new Point(1,2);
		mWallCells[18] = new Point(1,3);
		mWallCells[19] = new Point(1,4);
		mWallCells[20] = new Point(1,6);
		mWallCells[21] = new Point(1,7);
		mWallCells[22] = new Point(1,8);
		mWallCells[23] = new Point(1,9);

		mWallCells[24] = new Point(3,1);
		mWallCells[25] = new Point(4,1);
		mWallCells[26] = new Point(6,1);
		mWallCells[27] = new Point(7,1);

		mWallCells[28] = new Point(9,1);
		mWallCells[29] = new Point(9,2);
		mWallCells[30] = new Point(9,3);
		mWallCells[31] = new Point(9,4);

		mWallCells[32] = new Point(9,6);
		mWallCells[33] = new Point(9,7);
		mWallCells[34] = new Point(9,8);
		mWallCells[35] = new Point(9,9);

		mWallCells[36] = new Point(3,9);
		mWallCells[37] = new Point(4,9);
		mWallCells[38] = new Point(6,9);
		mWallCells[39] = new Point(7,9);
		
			
		// Stroke widths are LINE_WIDTH density-independent pixels, so at density 2.0 the lines are
		// 6 px wide.
		float scale = 	resources.getDisplayMetrics().density;
		
		mOuterWallPaint = new Paint();
		mOuterWallPaint.setColor(Color.BLUE);
		mOuterWallPaint.setStyle(Paint.Style.STROKE);
		mOuterWallPaint.setStrokeWidth(LINE_WIDTH * scale);
				
		mInnerWallPaint = new Paint();
		mInnerWallPaint.setColor(Color.BLUE);
		mInnerWallPaint.setStyle(Paint.Style.FILL);
		mInnerWallPaint.setStrokeWidth(LINE_WIDTH * scale);
		
		mGatePaint = new Paint();
		mGatePaint.setColor(Color.BLACK);
		mGatePaint.setStyle(Paint.Style.STROKE);
		mGatePaint.setStrokeWidth(LINE_WIDTH * scale);
	}
	
	/**
	 * This method should be called when the canvas is first instantiated 
	 * and to recalculate all the grid data.
	 */
	public void init(Canvas canvas, int topUiHeight)
	{
		int canvasWidth  = canvas.getWidth();
		int canvasHeight = canvas.getHeight();
		
		// Example: a 480 by 800 canvas gives a ratio of about 1.67, so the second margin formula
		// below applies.
		double ratio = (double)canvasHeight / (double)canvasWidth;  
		
		// With 480 px width this is 480 / 12 = 40, and the corner radius is 40 / 5 = 8.
		mCellWidth  = canvasWidth / (N_CELLS_WIDE+N_CELLS_MARGIN);		
		mWallRadius = mCellWidth / CELL_RADIUS_DIVIDER;
		// The margin places the bottom row's centre half a cell (shorter screens) or one cell
		// (taller screens) above canvasHeight minus topUiHeight. Example: 800 - 60 - 440 - 40 =
		// 260, so with topUiHeight 60 row 10 sits at y 700 and row 0 at y 300.
		if (ratio < 1.5)
			mTopMargin  = canvasHeight - topUiHeight - (mCellWidth*N_CELLS_HIGH) - mCellWidth/2;
		else
			mTopMargin  = canvasHeight - topUiHeight - (mCellWidth*N_CELLS_HIGH) - mCellWidth*1;
	    
		for (int yCell=0 ; yCell < N_CELLS_HIGH; yCell++)
		{
			// Rows are shifted down by the top margin; columns get no margin, so column 0 is at x
			// 40 and column 10 at x 440 in the example.
			int y = (yCell+1)*mCellWidth + mTopMargin;			
			for (int xCell=0 ; xCell < N_CELLS_WIDE; xCell++)
			{
				int x = (xCell+1)*mCellWidth;
				mCellPositions[xCell][yCell] = new Point(x,y);
			}
		}
		
		int outsideWallWidth = mCellWidth / 2;
		int insideWallWidth  = mCellWidth / 3;		
		
		Point cellA = new Point();
		Point cellB = new Point();

		for (int wallIndex=0 ; wallIndex < N_WALLS; wallIndex++)
		{
			cellA.x = mWallPositions[wallIndex*4];
			cellA.y = mWallPositions[(wallIndex*4)+1];
			
			cellB.x = mWallPositions[(wallIndex*4)+2];
			cellB.y = mWallPositions[(wallIndex*4)+3];
			
			// The converter returns a new Point, so cellA and cellB are replaced here and the next
			// pass writes its cell indices into those fresh objects.
			cellA = convertCellPositionToPixels(cellA);
			cellB = convertCellPositionToPixels(cellB);
			
			// The outer border grows by half a cell past the corner centres and is stroked; inner
			// walls grow by a third and are filled. Example: outer wall (20,280)-(460,720); wall
			// 1, cells (3,3)-(4,3), becomes (147,407)-(213,433).
			if (wallIndex==0)
			{
			   mWall[wallIndex] = new RectF();
			   mWall[wallIndex].left   = cellA.x - outsideWallWidth;
			   mWall[wallIndex].top    = cellA.y - outsideWallWidth;
			   mWall[wallIndex].right  = cellB.x + outsideWallWidth;
			   mWall[wallIndex].bottom = cellB.y + outsideWallWidth;
			}
			else
			{
			   mWall[wallIndex] = new RectF();
			   mWall[wallIndex].left   = cellA.x - insideWallWidth;
			   mWall[wallIndex].top    = cellA.y - insideWallWidth;
			   mWall[wallIndex].right  = cellB.x + insideWallWidth;
			   mWall[wallIndex].bottom = cellB.y + insideWallWidth;
			}
		}
	
		// Each gate is a one-cell-wide segment lying on the outer wall's edge, half a cell beyond
		// the gate cell's centre. Top gate cell (5,0) at (240,300) gives a horizontal line from
		// (220,280) to (260,280), exactly on the outer wall's top edge.
		Point gateCell = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
		mTopGateStart   = convertCellPositionToPixels(gateCell);
		mTopGateStop	= convertCellPositionToPixels(gateCell);
		mTopGateStart.x = mTopGateStart.x - (mCellWidth/2);
		mTopGateStart.y = mTopGateStart.y - (mCellWidth/2);		
		mTopGateStop.x  = mTopGateStop.x  + (mCellWidth/2);
		mTopGateStop.y  = mTopGateStop.y  - (mCellWidth/2);
		
		gateCell = new Point(BOTTOM_GATE_CELL_X, BOTTOM_GATE_CELL_Y);
		mBottomGateStart = convertCellPositionToPixels(gateCell);
		mBottomGateStop	 = convertCellPositionToPixels(gateCell);
		mBottomGateStart.x = mBottomGateStart.x - (mCellWidth/2);
		mBottomGateStart.y = mBottomGateStart.y + (mCellWidth/2);		
		mBottomGateStop.x  = mBottomGateStop.x  + (mCellWidth/2);
		mBottomGateStop.y  = mBottomGateStop.y  + (mCellWidth/2);
		
		// Side gates are vertical: x moves out half a cell and y spans half a cell either side of
		// the centre.
		gateCell = new Point(LEFT_GATE_CELL_X, LEFT_GATE_CELL_Y);
		mLeftGateStart = convertCellPositionToPixels(gateCell);
		mLeftGateStop	 = convertCellPositionToPixels(gateCell);
		mLeftGateStart.x = mLeftGateStart.x - (mCellWidth/2);
		mLeftGateStart.y = mLeftGateStart.y - (mCellWidth/2);	
		mLeftGateStop.x  = mLeftGateStop.x  - (mCellWidth/2);
		mLeftGateStop.y  = mLeftGateStop.y  + (mCellWidth/2);	

		gateCell = new Point(RIGHT_GATE_CELL_X, RIGHT_GATE_CELL_Y);
		mRightGateStart = convertCellPositionToPixels(gateCell);
		mRightGateStop	 = convertCellPositionToPixels(gateCell);
		mRightGateStart.x = mRightGateStart.x + (mCellWidth/2);
		mRightGateStart.y = mRightGateStart.y - (mCellWidth/2);	
		mRightGateStop.x  = mRightGateStop.x  + (mCellWidth/2);
		mRightGateStop.y  = mRightGateStop.y  + (mCellWidth/2);				
	}
	
	/**
	 * Call this method when the canvas is redrawn. There is no need
	 * to recalculate any grid information here...recalculations
	 * take place when the canvas is first instantiated.
	 */
	public void draw(Canvas canvas)
	{
        int k=0;
		// The first rectangle is the outer border and uses the stroke paint; the remaining sixteen
		// are filled.
		canvas.drawRoundRect(mWall[k], mWallRadius, mWallRadius, mOuterWallPaint);

		for (k=1 ; k < N_WALLS; k++)
		     canvas.drawRoundRect(mWall[k], mWallRadius, mWallRadius, mInnerWallPaint);
		
		// Gates are drawn after the walls in black so each segment paints over the outer border's
		// stroke, leaving an opening one cell wide.
		canvas.drawLine(mTopGateStart.x, 	   	   mTopGateStart.y, 
				        mTopGateStop.x,    		   mTopGateStop.y, 
				        mGatePaint); 
		canvas.drawLine(mBottomGateStart.x, 	   mBottomGateStart.y, 
		                mBottomGateStop.x,   	   mBottomGateStop.y, 
		                mGatePaint);  
		canvas.drawLine(mLeftGateStart.x, 	   	   mLeftGateStart.y, 
		                mLeftGateStop.x,    	   mLeftGateStop.y, 
		                mGatePaint);  
		canvas.drawLine(mRightGateStart.x,         mRightGateStart.y, 
		 		        mRightGateStop.x,     	   mRightGateStop.y, 
		 		        mGatePaint);  		
	}
	
	
	/**
	 * Maps a cell to its pixel centre from the table built by init. Cells outside a gate, such as
	 * (5,-1), are looked up as the gate's edge cell and then pushed one cell width further out.
	 * The argument's coordinate is overwritten during the lookup and then set back to the same
	 * out-of-grid value, so callers see it unchanged.
	 */
	public Point convertCellPositionToPixels(Point xyPos)
	{
	    boolean aboveTopGate    = false,
	    		belowBottomGate = false,
	    		leftOfLeftGate  = false,
	    		rightOfRightGate= false;
	
	    Point xyCoords = new Point(0,0);

	    if (isCellAboveTopGate(xyPos))
	    {
	    	aboveTopGate = true;
            xyPos.y      = 0;
	    }
	    else if (isCellBelowBottomGate(xyPos))
	    {
	    	belowBottomGate = true;
            xyPos.y         = 10;	    	
	    }
	    else if (isCellLeftOfLeftGate(xyPos))
	    {
	    	leftOfLeftGate = true;
            xyPos.x        = 0;	    	
	    }
	    else if (isCellRightOfRightGate(xyPos))
	    {
	    	rightOfRightGate = true;
            xyPos.x          = 10;
	    }
	    
	    // Any exception here, including an index outside 0..10 or a table not yet filled by init,
	    // is logged and leaves the result at (0,0).
	    try
	    {
	        xyCoords.x = mCellPositions[xyPos.x][xyPos.y].x;
	        xyCoords.y = mCellPositions[xyPos.x][xyPos.y].y;
	    }
	    catch (Exception e)
	    {
	        Log.e("Grid.convertCellPositionToCoords()","Array Out of Bounds Exception");
	    }
	    
	    // Example: (5,-1) reads cell (5,0) at (240,300), then moves up to (240,260).
	    if (aboveTopGate) 
	    {
	       xyCoords.y -= mCellWidth;
	       xyPos.y    = -1;
	    }	
	    else if (belowBottomGate)                       
	    {
	       xyCoords.y += mCellWidth;
	       xyPos.y    = 11;
	    }
	    else if (leftOfLeftGate)
	    {
	   	   xyCoords.x -= mCellWidth;
	       xyPos.x    = -1;
	   	   
	    }
	    else if (rightOfRightGate)
	    {
	   	   xyCoords.x += mCellWidth;
	       xyPos.x    = 11;
	    }	    
	    
	    return xyCoords;
	}
	
	/**
	 * True only for a cell inside 0..10 on both axes that is not blocked by an inner wall. Cells
	 * outside the gates and the outer border row's neighbours beyond the grid return false.
	 */
	public boolean isCellOnGrid(Point mCell)
	{
		boolean onGrid = false;
     	
		if ((mCell.x    >=  0) && (mCell.y    >=  0) && 
			(mCell.x    < 11) && (mCell.y    < 11))
			onGrid = true;
		
        // The wall scan runs even for out-of-range cells; it can only turn the result false, never
        // true.
        for (int c=0; c < N_WALL_CELLS; c++)
	    {
		    if (mCell.equals(mWallCells[c].x,mWallCells[c].y))
			{
				onGrid = false;
				break;
			}
	    }
				
		return onGrid; 
	}

	public boolean isCellOutsideAGate(Point cell)
	{
		boolean isCellOutside = false;
		
		// True for exactly four cells: (5,-1), (5,11), (-1,5) and (11,5).
		if      (isCellAboveTopGate(cell))    isCellOutside = true;
		else if (isCellBelowBottomGate(cell)) isCellOutside = true;
		else if (isCellLeftOfLeftGate(cell))  isCellOutside = true;
		else if (isCellRightOfRightGate(cell))isCellOutside = true;
		
		return isCellOutside;
	}
	
	public boolean isCellAboveTopGate(Point mCell)
	{
		boolean isCellAbove = false;
		
		if ((mCell.x == 5) && (mCell.y == -1)) isCellAbove = true;
		
		return isCellAbove; 
	}
	
	public boolean isCellBelowBottomGate(Point mCell)
	{
		boolean isCellBelow = false;

		if ((mCell.x == 5) && (mCell.y == 11)) isCellBelow = true;

		return isCellBelow; 
	}
	
	public boolean isCellLeftOfLeftGate(Point mCell)
	{
		boolean isCellLeft = false;
		
		if ((mCell.x == -1) && (mCell.y == 5)) isCellLeft = true;

		return isCellLeft; 
	}
	
	public boolean isCellRightOfRightGate(Point mCell)
	{
		boolean isCellRight = false;

		if ((mCell.x == 11) && (mCell.y == 5)) isCellRight = true;

		return isCellRight; 
	}

	public int getCellWidth()
	{
		return mCellWidth;
	}

	public int getNumberCellsWide()
	{
		return N_CELLS_WIDE;
	}
	
	public int getNumberCellsHigh()
	{
		return N_CELLS_HIGH;
	}

	/**
	 * Gate positions are the edge cells next to each gate inside the grid, not the outside cells
	 * tested by the isCell methods.
	 */
	public Point getTopGatePosition()
	{
		Point topGate = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
		return topGate;
	}
	
	public Point getBottomGatePosition()
	{
		Point bottomGate = new Point(BOTTOM_GATE_CELL_X, BOTTOM_GATE_CELL_Y);
		return bottomGate;
	}

	public Point getLeftGatePosition()
	{
		Point leftGate = new Point(LEFT_GATE_CELL_X, LEFT_GATE_CELL_Y);
		return leftGate;
	}
	
	public Point getRightGatePosition()
	{
		Point rightGate = new Point(RIGHT_GATE_CELL_X, RIGHT_GATE_CELL_Y);
		return rightGate;
	}

	/**
	 * Monsters are numbered 1 to 4 and start in row 5; any other number returns (0,0), the default
	 * of an empty Point.
	 */
	public Point getMonsterStartPosition(int mMonsterNo)
	{
		Point cell = new Point();
		
		switch (mMonsterNo)
		{
			case 1:  cell.x = MONSTER_POSITION_1_X;
			         cell.y = MONSTER_POSITION_1_Y;
			         break;
				
			case 2:  cell.x = MONSTER_POSITION_2_X;	
			         cell.y = MONSTER_POSITION_2_Y;
			         break;

			case 3:  cell.x = MONSTER_POSITION_3_X;	
     			     cell.y = MONSTER_POSITION_3_Y;
			         break;
				
			case 4:  cell.x = MONSTER_POSITION_4_X;	
					 cell.y = MONSTER_POSITION_4_Y;
			         break;
		}

		return cell;
	}

	/**
	 * The power cell is (5,5), the same cell as monster 1's start.
	 */
	public Point getPowerCellPosition()
	{
		Point powerCell = new Point(POWER_CELL_X, POWER_CELL_Y);
		return powerCell;
	}
}

package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

/*****************************************************************************
 * This is one of several possible grids.
 * 
 * The grid is 13x13 with a square around the edge and a gate on
 * the top, bottom, left, and right.
 *
 ****************************************************************************/

public class Grid1 extends BaseGrid
{	
	/** Parameters for the grid */
	private static final int N_WALL_CELLS = 78;
	private static final int CELL_RADIUS_DIVIDER = 5;  // Rounded corner magnitude
	private static final int LINE_WIDTH = 3;  // In dp
	private static final int N_CELLS_MARGIN = 1;  // Cells not on grid at each edge for gate
	private static final int N_CELLS_WIDE = 13;
	private static final int N_CELLS_HIGH = 13;
	private static final int N_WALLS = 29;
	
	/** Monster, power cell, and gate locations */
	private static final int TOP_GATE_CELL_X = 2;
	private static final int TOP_GATE_CELL_Y = 0;
	private static final int BOTTOM_GATE_CELL_X = 10;
	private static final int BOTTOM_GATE_CELL_Y = 12;
	private static final int LEFT_GATE_CELL_X = 0;
	private static final int LEFT_GATE_CELL_Y = 7;
	private static final int RIGHT_GATE_CELL_X = 12;
	private static final int RIGHT_GATE_CELL_Y = 5;	
	/**
	 * Monster 1 starts on the same cell as the power cell.
	 */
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
	
	/** Drawing attributes of the grid */
	private Paint mOuterWallPaint;
	private Paint mInnerWallPaint;
	private Paint mGatePaint;
	private int mCellWidth;
	private int mTopMargin;             // Pixels above the grid
	private int mWallRadius;            // Magnitude of the rounded corners
	
	/** The positions of gate end points in pixels */
	private Point mTopGateStart;
	private Point mTopGateStop;
	private Point mBottomGateStart;
	private Point mBottomGateStop;
	private Point mLeftGateStart;
	private Point mLeftGateStop;
	private Point mRightGateStart;
	private Point mRightGateStop;
	
	/** The positions of edge and wall cells, walls and gates */
	private Point[][] mCellPositions = new Point[N_CELLS_WIDE][N_CELLS_HIGH];
	private RectF[] mWall = new RectF[N_WALLS];
	private int mWallPositions[] = 
		{  0, 0,   12, 12,
		   1, 1,   2, 1,
		   1, 1,   1, 3,
		   4, 1,   4, 3,
		   3, 3,   4, 3,
		   3, 3,   3, 5,
		   1, 5,   3, 5,
		   6, 0,   6, 3,
		   5, 5,   7, 5,
		   8, 1,   8, 3,
		   8, 3,   9, 3,
		   9, 3,   9, 5,
		   9, 5,   11, 5,
		   10, 1,  11, 1,
		   11, 1,  11, 3,
		   1, 11,  2, 11,
		   1, 9,   1, 11,
		   4, 9,   4, 11,
		   3, 9,   4, 9,
		   3, 7,   3, 9,
		   1, 7,   3, 7,
		   6, 9,   6, 12,
		   5, 7,   7, 7,
		   8, 9,   8, 11,
		   8, 9,   9, 9,
		   9, 7,   9, 9,
		   9, 7,   11, 7,
		   10, 11, 11, 11,
		   11, 9,  11, 11};
	
	/** The positions of impassible cells */
	private Point[] mWallCells = new Point[N_WALL_CELLS];	

	/**
	 * Constructor to initialize the cells that represent the wall, and to
	 * set the wall, gate and grid parameters.
	 * 
	 * @param resources - Used for screen density to set line width
	 */
	public Grid1(Resources resources)
	{
		// Initialize the impassible cells that represent the wall
		mWallCells[0] = new Point(1,1); mWallCells[1] = new Point(2,1);
		// Entries are listed per wall segment in the same order as mWallPositions, so corner cells
		// shared by two walls appear twice. That does no harm to the linear search in
		// isCellOnGrid, but N_WALL_CELLS must match the number of entries.
		mWallCells[2] = new Point(1,1); mWallCells[3] = new Point(1,2);
		mWallCells[4] = new Point(1,3); mWallCells[5] = new Point(4,1);
		mWallCells[6] = new Point(4,2); mWallCells[7] = new Point(4,3);
		mWallCells[8] = new Point(3,3); mWallCells[9] = new Point(4,3);
		mWallCells[10] = new Point(3,3); mWallCells[11] = new Point(3,4);
		mWallCells[12] = new Point(3,5); mWallCells[13] = new Point(1,5);
		mWallCells[14] = new Point(2,5); mWallCells[15] = new Point(3,5);
		mWallCells[16] = new Point(6,0); mWallCells[17] = new Point(6,1);
		mWallCells[18] = new Point(6,2); mWallCells[19] = new Point(6,3);
		mWallCells[20] = new Point(5,5); mWallCells[21] = new Point(6,5);
		mWallCells[22] = new Point(7,5); mWallCells[23] = new Point(8,1);		
		mWallCells[24] = new Point(8,2); mWallCells[25] = new Point(8,3);
		mWallCells[26] = new Point(8,3); mWallCells[27] = new Point(9,3);		
		mWallCells[28] = new Point(9,3); mWallCells[29] = new Point(9,4);
		mWallCells[30] = new Point(9,5); mWallCells[31] = new Point(9,5);
		mWallCells[32] = new Point(10,5); mWallCells[33] = new Point(11,5);
		mWallCells[34] = new Point(10,1); mWallCells[35] = new Point(11,1);		
		mWallCells[36] = new Point(11,1); mWallCells[37] = new Point(11,2);
		mWallCells[38] = new Point(11,3); mWallCells[39] = new Point(1,11);
		mWallCells[40] = new Point(2,11); mWallCells[41] = new Point(1,9);
		mWallCells[42] = new Point(1,10); mWallCells[43] = new Point(1,11);
		mWallCells[44] = new Point(4,9); mWallCells[45] = new Point(4,10);
		mWallCells[46] = new Point(4,11); mWallCells[47] = new Point(3,9);
		mWallCells[48] = new Point(4,9); mWallCells[49] = new Point(3,7);
		mWallCells[50] = new Point(3,8); mWallCells[51] = new Point(3,9);
		mWallCells[52] = new Point(1,7); mWallCells[53] = new Point(2,7);
		mWallCells[54] = new Point(3,7); mWallCells[55] = new Point(6,9);
		mWallCells[56] = new Point(6,10); mWallCells[57] = new Point(6,11);
		mWallCells[58] = new Point(6,12); mWallCells[59] = new Point(5,7);
		mWallCells[60] = new Point(6,7); mWallCells[61] = new Point(7,7);		
		mWallCells[62] = new Point(8,9); mWallCells[63] = new Point(8,10);
		mWallCells[64] = new Point(8,11); mWallCells[65] = new Point(8,9);
		mWallCells[66] = new Point(9,9); mWallCells[67] = new Point(9,7);
		mWallCells[68] = new Point(9,8); mWallCells[69] = new Point(9,9);
		mWallCells[70] = new Point(9,7); mWallCells[71] = new Point(10,7);
		mWallCells[72] = new Point(11,7); mWallCells[73] = new Point(10,11);
		mWallCells[74] = new Point(11,11); mWallCells[75] = new Point(11,9);
		mWallCells[76] = new Point(11,10); mWallCells[77] = new Point(11,11);		
		
		// Set the wall and gate parameters
		float density = resources.getDisplayMetrics().density;
		float lineWidth = LINE_WIDTH * density;
		
		mOuterWallPaint = new Paint();
		mOuterWallPaint.setColor(Color.BLUE);
		mOuterWallPaint.setStyle(Paint.Style.STROKE);
		mOuterWallPaint.setStrokeWidth(lineWidth);		
		
		mInnerWallPaint = new Paint();
		mInnerWallPaint.setColor(Color.BLUE);
		mInnerWallPaint.setStyle(Paint.Style.FILL);
		// Stroke width has no effect on a FILL paint. The interior walls are drawn as solid
		// rounded rectangles.
		mInnerWallPaint.setStrokeWidth(lineWidth);
		
		mGatePaint = new Paint();
		mGatePaint.setColor(Color.BLACK);
		mGatePaint.setStyle(Paint.Style.STROKE);
		mGatePaint.setStrokeWidth(lineWidth);
	}		
	
	/**
	 * Defines the grid and its position on the canvas, keeping less
	 * margin below the grid on displays with a lower aspect ratio.
	 * 	
	 * @param  Canvas canvas - the game screen
	 * @param  int controlPanelHeight - height of control panel display
	 * @return none
	 */
	public void init(Canvas canvas, int controlPanelHeight)
	{
		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();
		double displayAspectRatio = (double) canvasHeight / (double) canvasWidth;
		
		// One extra cell of width (N_CELLS_MARGIN) is left over for the gate openings, so 14 cells
		// share the canvas width. For example, a 720 px wide canvas gives 720/14 = 51 px cells,
		// with a corner radius of 51/5 = 10 px.
		mCellWidth = canvasWidth/(N_CELLS_WIDE + N_CELLS_MARGIN);
		mWallRadius = mCellWidth/CELL_RADIUS_DIVIDER;
		// The grid is pinned against the control panel. mTopMargin is whatever height remains
		// above it. Displays with a ratio below 1.5 keep only half a cell below the grid; taller
		// displays keep a full cell. On a very short canvas the margin can go negative and the
		// grid is drawn above the top edge.
		if (displayAspectRatio < 1.5)
		  mTopMargin = canvasHeight - controlPanelHeight - (mCellWidth * N_CELLS_HIGH) - (mCellWidth/2);
		else
		  mTopMargin = canvasHeight - controlPanelHeight - (mCellWidth * N_CELLS_HIGH) - (mCellWidth * N_CELLS_MARGIN);

		for (int row = 0; row < N_CELLS_HIGH; ++row)
		{
			// The grid is shifted one margin cell right and down, so cell (0,0) sits at
			// (cellWidth, cellWidth + mTopMargin). This leaves room for the gates that reach
			// outside the grid.
			int y = ((row + N_CELLS_MARGIN) * mCellWidth) + mTopMargin;
			for (int col = 0; col < N_CELLS_WIDE; ++col)
			{
				int x = (col + N_CELLS_MARGIN) * mCellWidth;				
				mCellPositions[col][row] = new Point(x,y);
			}
		}
		
		// The outer wall is padded by half a cell so its line falls between the edge cells and the
		// gate area. Inner walls are padded by only a third of a cell so a lane stays open beside
		// them.
		int outerWallOffset = mCellWidth/2;
		int innerWallOffset = mCellWidth/3;
		
		Point wallStart = new Point();
		Point wallEnd = new Point();
		
		for (int wall = 0; wall < N_WALLS; ++wall)
		{
			wallStart.x = mWallPositions[(wall * 4)];
			wallStart.y = mWallPositions[(wall * 4) + 1];
			// Each wall takes four ints (start x, start y, end x, end y), so entry n reads from
			// index n*4. Wall 0 is the outer square from (0,0) to (12,12); entries 1..28 are the
			// interior walls.
			wallEnd.x = mWallPositions[(wall * 4) + 2];
			wallEnd.y = mWallPositions[(wall * 4) + 3];
			// The call returns a new Point, so wallStart and wallEnd are swapped for new objects
			// here. The next pass writes its cell values into those fresh Points, not into the
			// ones made before the loop.
			wallStart = convertCellPositionToPixels(wallStart);
			wallEnd = convertCellPositionToPixels(wallEnd);
			
			if (wall == 0) // The outer wall
			{
				mWall[wall] = new RectF();
				mWall[wall].left = wallStart.x - outerWallOffset;
				mWall[wall].top = wallStart.y - outerWallOffset;
				mWall[wall].right = wallEnd.x + outerWallOffset;				
				mWall[wall].bottom = wallEnd.y + outerWallOffset;
			}
			else // An interior wall
			{			
		    	mWall[wall] = new RectF();
				mWall[wall].left = wallStart.x - innerWallOffset;
				mWall[wall].top = wallStart.y - innerWallOffset;
				mWall[wall].right = wallEnd.x + innerWallOffset;
				mWall[wall].bottom = wallEnd.y + innerWallOffset;
			}
		}
		
		// Initialize the gate coordinates based on the determined cell position
		Point tempPoint;
		
		// Each gate is a line across the far edge of its gate cell, half a cell from that cell's
		// position. The top and bottom gates run horizontally and the left and right gates run
		// vertically. They are drawn in black over the outer wall to open it.
		tempPoint = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
		mTopGateStart = convertCellPositionToPixels(tempPoint);
		mTopGateStop = convertCellPositionToPixels(tempPoint);
		mTopGateStart.x -= mCellWidth/2;
		mTopGateStart.y -= mCellWidth/2;
		mTopGateStop.x += mCellWidth/2;
		mTopGateStop.y -= mCellWidth/2;
		
		// tempPoint is reused for every gate. This only works because convertCellPositionToPixels
		// returns a new Point rather than tempPoint itself.
		tempPoint.x = BOTTOM_GATE_CELL_X;
		tempPoint.y = BOTTOM_GATE_CELL_Y;
		mBottomGateStart = convertCellPositionToPixels(tempPoint);
		mBottomGateStop = convertCellPositionToPixels(tempPoint);				
		mBottomGateStart.x -= mCellWidth/2;
		mBottomGateStart.y += mCellWidth/2;
		mBottomGateStop.x += mCellWidth/2;
		mBottomGateStop.y += mCellWidth/2;
		
		tempPoint.x = LEFT_GATE_CELL_X;
		tempPoint.y = LEFT_GATE_CELL_Y;
		mLeftGateStart = convertCellPositionToPixels(tempPoint);
		mLeftGateStop = convertCellPositionToPixels(tempPoint);
		mLeftGateStart.x -= mCellWidth/2;
		mLeftGateStart.y -= mCellWidth/2;
		mLeftGateStop.x -= mCellWidth/2;
		mLeftGateStop.y += mCellWidth/2;
		
		tempPoint.x = RIGHT_GATE_CELL_X;
		tempPoint.y = RIGHT_GATE_CELL_Y;
		mRightGateStart = convertCellPositionToPixels(tempPoint);
		mRightGateStop = convertCellPositionToPixels(tempPoint);
		mRightGateStart.x += mCellWidth/2;
		mRightGateStart.y -= mCellWidth/2;
		mRightGateStop.x += mCellWidth/2;
		mRightGateStop.y += mCellWidth/2;
	}

	/**
	 * Draws the grid, including the walls (with rounded corners) and 
	 * the gates.
	 * 
	 * @param Canvas canvas - the game screen
	 * @return none	 
	 */
	public void draw(Canvas canvas)
	{
		// Wall 0 uses the stroke paint so the outer square is drawn as an outline. Every other
		// wall is filled.
		canvas.drawRoundRect(mWall[0], mWallRadius, mWallRadius, mOuterWallPaint);
		for (int wall = 1; wall < N_WALLS; ++wall)
			canvas.drawRoundRect(mWall[wall], mWallRadius, mWallRadius, mInnerWallPaint);
			
		// Draw the gates
		canvas.drawLine(mTopGateStart.x, mTopGateStart.y, mTopGateStop.x, mTopGateStop.y, mGatePaint);			
		canvas.drawLine(mBottomGateStart.x, mBottomGateStart.y, mBottomGateStop.x, mBottomGateStop.y, mGatePaint);	
		canvas.drawLine(mLeftGateStart.x, mLeftGateStart.y, mLeftGateStop.x, mLeftGateStop.y, mGatePaint);
		canvas.drawLine(mRightGateStart.x, mRightGateStart.y, mRightGateStop.x, mRightGateStop.y, mGatePaint);				
	}
	
	/**
	 * Converts a grid cell coordinate to the corresponding pixel coordinate
	 * on the display
	 * 
	 * @param  Point cellPosition - the cell to convert to pixels
	 * @return Point - the corresponding pixel coordinates
	 */
	public Point convertCellPositionToPixels(Point cellPosition)
	{
		Point pixelPosition = new Point(0, 0);
		boolean aboveTopGate = false;
		boolean belowBottomGate = false;
		boolean leftOfLeftGate = false;
		boolean rightOfRightGate = false;
		
		// A cell one step outside a gate has no entry in mCellPositions. It is clamped to the gate
		// cell on the edge, looked up there, and then pushed one cell width outward below.
		if (isCellAboveTopGate(cellPosition))
		{
			aboveTopGate = true;
			cellPosition.y = 0;
		}
		else if (isCellBelowBottomGate(cellPosition))
		{
			belowBottomGate = true;
			cellPosition.y = N_CELLS_HIGH - 1;
		}
		else if (isCellLeftOfLeftGate(cellPosition))
		{
			leftOfLeftGate = true;
			cellPosition.x = 0;
		}
		else if (isCellRightOfRightGate(cellPosition))
		{
			rightOfRightGate = true;
			cellPosition.x = N_CELLS_WIDE - 1;
		}		
		
		try
		{
			pixelPosition.x = mCellPositions[cellPosition.x][cellPosition.y].x;
			pixelPosition.y = mCellPositions[cellPosition.x][cellPosition.y].y;
		}
		catch (Exception e)
		{
			Log.e("Grid.convertCellPositionToCoords()", "Array Out of Bounds Exception");
		}
		
		// If it was a gate, add a grid's width in the appropriate direction
		if (aboveTopGate)
		{
			pixelPosition.y -= mCellWidth;
			// The caller's Point is changed in place during the clamp. These lines put back the
			// out-of-grid value that was passed in, so the caller sees the same coordinates after
			// the call. Any other off-grid input is not clamped and is left unchanged.
			cellPosition.y = -1;  // Leave it as it was passed in
		}
		else if (belowBottomGate)
		{
			pixelPosition.y += mCellWidth;
			cellPosition.y = N_CELLS_HIGH;
		}
		else if (leftOfLeftGate)
		{
			pixelPosition.x -= mCellWidth;
			cellPosition.x = -1;
		}
		else if (rightOfRightGate)
		{
			pixelPosition.x += mCellWidth;
			cellPosition.x = N_CELLS_WIDE;
		}			
		
		return pixelPosition;
	}
	
	/**
	 * Determine if the input position falls on a valid cell
	 * 
	 * @param Point cellPosition
	 * @return boolean - the cell is valid
	 */
	public boolean isCellOnGrid(Point cellPosition)
	{
		boolean onGrid = true;
		
		// Out-of-range cells, including the ones just outside a gate, count as not on the grid.
		// Callers must check isCellOutsideAGate separately.
		if (cellPosition.x < 0 ||
			cellPosition.y < 0 ||
			cellPosition.x >= N_CELLS_WIDE ||
			cellPosition.y >= N_CELLS_HIGH)
		{
			onGrid = false;
		}
		else
		{
			// This is a linear scan over all 78 wall cells on every call.
			for (int cell = 0; cell < N_WALL_CELLS; ++cell)
			{
				if (cellPosition.equals(mWallCells[cell].x, mWallCells[cell].y))
				{
					onGrid = false;
					break;
				}
			}
		}
		
		return onGrid;
	}
	
	/**
	 * Determines if the input position is just outside a gate of the grid.
	 * This method returns false for the four cells on the grid that are
	 * adjacent to the gate they correspond with, but are still within the
	 * domain of the grid layout.
	 * 
	 * @param  Point cellPosition
	 * @return boolean indicates whether the cell position is outside a gate
	 */
	public boolean isCellOutsideAGate(Point cellPosition)
	{
		boolean isAtGate = false;
		
		if (isCellAboveTopGate(cellPosition))
		  isAtGate = true;		
		else if (isCellBelowBottomGate(cellPosition))
		  isAtGate = true;		
		else if (isCellLeftOfLeftGate(cellPosition))
			isAtGate = true;		
		else if (isCellRightOfRightGate(cellPosition))
			isAtGate = true;		

		return isAtGate;
	}	

	/**
	 * Determine if the input cell falls above the top gate
	 * 
	 * @param Point cellPosition
	 * @return boolean - the cell is above the top gate
	 */
	public boolean isCellAboveTopGate(Point cellPosition)
	{
		boolean aboveTopGate = false;
		if ((cellPosition.x == TOP_GATE_CELL_X) &&
		    (cellPosition.y == TOP_GATE_CELL_Y - 1))
		{
			aboveTopGate = true;
		}
		return aboveTopGate;
	}	

	/**
	 * Determine if the input cell falls below the bottom gate
	 * 
	 * @param Point cellPosition
	 * @return boolean indicates whether the cell is below the bottom gate
	 */
	public boolean isCellBelowBottomGate(Point cellPosition)
	{
		boolean belowBottomGate = false;
		if ((cellPosition.x == BOTTOM_GATE_CELL_X) &&
			(cellPosition.y == BOTTOM_GATE_CELL_Y + 1))
		{
			belowBottomGate = true;
		}
		return belowBottomGate;
	}
	
	/**
	 * Determine if the input cell falls left of the left gate
	 * 
	 * @param Point cellPosition
	 * @return boolean indicates whether the cell is left of the left gate
	 */
	public boolean isCellLeftOfLeftGate(Point cellPosition)
	{
		boolean leftOfLeftGate = false;
		if ((cellPosition.x == LEFT_GATE_CELL_X - 1) &&
		    (cellPosition.y == LEFT_GATE_CELL_Y))
		{
			leftOfLeftGate = true;
		}
		return leftOfLeftGate;
	}

	/**
	 * Determine if the input cell falls right of the right gate
	 * 
	 * @param Point cellPosition
	 * @return boolean indicates whether the cell is right of the right gate
	 */
	public boolean isCellRightOfRightGate(Point cellPosition)
	{
		boolean rightOfRightGate = false;
		if ((cellPosition.x == RIGHT_GATE_CELL_X + 1) &&
		    (cellPosition.y == RIGHT_GATE_CELL_Y))
		{
			rightOfRightGate = true;
		}
		return rightOfRightGate;
	}
	
	/**
	 * Getter to retrieve the cell size in pixels
	 * 
	 * @return int - the width of a single cell in pixels
	 */
	public int getCellWidth()
	{
		return mCellWidth;
	}
	
	/**
	 * Getter to retrieve the number of grid cells across
	 *  
	 * @return int - the number of cells across the grid
	 */
	public int getNumberCellsWide()
	{
		return N_CELLS_WIDE;
	}
	
	/**
	 * Getter to retrieve the number of grid cells high
	 * 
	 * @return int - the number of cells down the grid
	 */
	public int getNumberCellsHigh()
	{
		return N_CELLS_HIGH;
	}
	
	/**
	 * Getter to retrieve the cell location of the top gate
	 * 
	 * @return Point - the position of the top gate
	 */
	public Point getTopGatePosition()
	{
		Point pos = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
		return pos;
	}
	
	/**
	 * Getter to retrieve the cell location of the bottom gate
	 * 
	 * @return Point - the position of the bottom gate
	 */
	public Point getBottomGatePosition()
	{
		Point pos = new Point(BOTTOM_GATE_CELL_X, BOTTOM_GATE_CELL_Y);
		return pos;
	}
	
	/**
	 * Getter to retrieve the cell location of the left gate
	 * 
	 * @return Point - the position of the left gate
	 */
	public Point getLeftGatePosition()
	{
		Point pos = new Point(LEFT_GATE_CELL_X, LEFT_GATE_CELL_Y);
		return pos;
	}
	
	/**
	 * Getter to retrieve the cell location of the right gate
	 * 
	 * @return Point - the position of the right gate
	 */
	public Point getRightGatePosition()
	{
		Point pos = new Point(RIGHT_GATE_CELL_X, RIGHT_GATE_CELL_Y);
		return pos;
	}
	
	/**
	 * Method to get the appropriate cell for the starting position of a monster.
	 * 
	 * @param int monster
	 * @return Point - the position to start the specified monster
	 */
	public Point getMonsterStartPosition(int monster)
	{
		Point pos = new Point();
		// Monsters are numbered from 1 to 4. Any other value falls through the switch and returns
		// (0,0).
		switch (monster)
		{
		  case 1:
			pos.x = MONSTER_POSITION_1_X;
			pos.y = MONSTER_POSITION_1_Y;
			break;
		  case 2:
			pos.x = MONSTER_POSITION_2_X;
			pos.y = MONSTER_POSITION_2_Y;
			break;
		  case 3:
			pos.x = MONSTER_POSITION_3_X;
			pos.y = MONSTER_POSITION_3_Y;
			break;
		  case 4:
			pos.x = MONSTER_POSITION_4_X;
			pos.y = MONSTER_POSITION_4_Y;
			break;
		}
		return pos;
	}
	
	/**
	 * Returns the cell position where the power cell should appear on this grid.
	 * 
	 * @return Point - the position of the power cell
	 */
	public Point getPowerCellPosition()
	{
		Point pos = new Point(POWER_CELL_X, POWER_CELL_Y);
		return pos;
	}

}

package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

public class Grid4 extends BaseGrid
{
	// Number of cells that make up the playing area
	
	private static final int N_CELLS_WIDE = 13;
	private static final int N_CELLS_HIGH = 13;
	
	// The number of walls in the cell grid layout including the border wall
	
	private static final int N_WALLS = 26;
	
	// The number of cells that are occupied by walls in the grid
	
	private static final int N_WALL_CELLS = 65;
		
	// The number of empty cells around the playing area

	private static final int N_CELLS_MARGIN = 1;
	
	// The line width used to draw the lines of the grid
	
	private static final int LINE_WIDTH = 3; 
	
	// The position of the power cells
	
	private static final int POWER_CELL_X = 10;
	private static final int POWER_CELL_Y = 6;
	
	// The positions of the monster start positions
	
	private static final int MONSTER_POSITION_1_X = 6;
	private static final int MONSTER_POSITION_1_Y = 6;
	
	private static final int MONSTER_POSITION_2_X = 7;
	private static final int MONSTER_POSITION_2_Y = 6;
	
	private static final int MONSTER_POSITION_3_X = 5;
	private static final int MONSTER_POSITION_3_Y = 6;
	
	private static final int MONSTER_POSITION_4_X = 4;
	private static final int MONSTER_POSITION_4_Y = 6;
	
	// The positions of the 4 gates around the board - for monsters to get in and out
	
	private static final int TOP_GATE_CELL_X = 6;
	private static final int TOP_GATE_CELL_Y = 0;
	
	private static final int BOTTOM_GATE_CELL_X = 6;
	private static final int BOTTOM_GATE_CELL_Y = 12;
	
	private static final int LEFT_GATE_CELL_X = 0;
	private static final int LEFT_GATE_CELL_Y = 6;
	
	private static final int RIGHT_GATE_CELL_X = 12;
	private static final int RIGHT_GATE_CELL_Y = 6;
	
	// This determines the size of the rounded corners on the walls
	
	private static final int CELL_RADIUS_DIVIDER = 5;
	
	// An array that holds the pixel position of each cell, indexed by x then y
	
	private Point[][] mCellPositions = new Point[N_CELLS_WIDE][N_CELLS_HIGH];
	
	// An array that contains the rectangles of the walls in the maze 
	
	private RectF[] mWall = new RectF[N_WALLS];
	
	// An array of wall cell pairs that is used to initialise the walls as they are placed 
	// in the cell positions array. 4 entries per line.
	
	private int[] mWallPositions = new int[]
	{
		// Outer border
		
		0, 0, 12, 12,
		
		// Inner walls
		
		1, 1, 2, 1,
		1, 1, 1, 3,
		4, 0, 4, 1,
		3, 3, 4, 3,
		6, 1, 7, 1,
		6, 3, 7, 3,
		9, 0, 9, 1,
		11, 1, 11, 3,
		9, 3, 11, 3,
		1, 5, 1, 7,
		3, 5, 4, 5,
		3, 5, 3, 7,
		3, 7, 9, 7,
		8, 5, 9, 5,
		9, 5, 9, 7,
		11, 5, 11, 7,
		1, 9, 1, 11,
		1, 11, 2, 11,
		3, 9, 4, 9,
		4, 11, 4, 12,
		6, 9, 7, 9,
		6, 11, 7, 11,
		9, 11, 9, 12,
		9, 9, 11, 9,
		11, 9, 11, 11,
	};

	// Cells that are occupied by walls and can't be moved into

	private Point[] mWallCells = new Point[N_WALL_CELLS];
	
	// Various shapes such as grid lines that need to be drawn for the grid
	
	private Paint mOuterWallPaint;
	private Paint mInnerWallPaint;
	private Paint mGatePaint;
	
	// The width of each cell in pixels on the screen
	
	private int mCellWidth;
	
	// The radius of the rounded corners on the walls
	
	private int mWallRadius;
	
	// The top margin in pixels between the top of the canvas space and level
	
	private int mTopMargin;
	
	// The points of the four gates where monsters go in and out of the game board

	private Point mTopGateStart;
	private Point mTopGateStop;
	private Point mBottomGateStart;
	private Point mBottomGateStop;
	private Point	mLeftGateStart;
	private Point mLeftGateStop;
	private Point mRightGateStart;
	private Point mRightGateStop;
	
	// Constructor
	
	public Grid4(
		Resources resources
		)
	{
		float lineWidth;
				
		// Create a list of all the cell positions where walls occur in the grid
		
		mWallCells[0] = new Point(1, 1);
		mWallCells[1] = new Point(2, 1);
		
		mWallCells[2] = new Point(1, 1);
		mWallCells[3] = new Point(1, 2);
		
		mWallCells[4] = new Point(1, 3);
		
		mWallCells[5] = new Point(4, 0);
		mWallCells[6] = new Point(4, 1);
		
		mWallCells[7] = new Point(3, 3);
		mWallCells[8] = new Point(4, 3);
		
		mWallCells[9] = new Point(6, 1);
		mWallCells[10] = new Point(7, 1);
		
		mWallCells[11] = new Point(6, 3);
		mWallCells[12] = new Point(7, 3);
		
		mWallCells[13] = new Point(9, 0);
		mWallCells[14] = new Point(9, 1);
		
		mWallCells[15] = new Point(11, 1);
		mWallCells[16] = new Point(11, 2);
		mWallCells[17] = new Point(11, 3);
		mWallCells[18] = new Point(9, 3);
		mWallCells[19] = new Point(10, 3);
		mWallCells[20] = new Point(11, 3);
		
		mWallCells[21] = new Point(1, 5);
		mWallCells[22] = new Point(1, 6);
		mWallCells[23] = new Point(1, 7);
		
		mWallCells[24] = new Point(3, 5);
		mWallCells[25] = new Point(4, 5);
		
		mWallCells[26] = new Point(3, 5);
		mWallCells[27] = new Point(3, 6);
		mWallCells[28] = new Point(3, 7);
		
		mWallCells[29] = new Point(3, 7);
		mWallCells[30] = new Point(4, 7);
				
		mWallCells[31] = new Point(5, 7);
		mWallCells[32] = new Point(6, 7);
				
		mWallCells[33] = new Point(7, 7);
		mWallCells[34] = new Point(8, 7);		
				
		mWallCells[35] = new Point(9, 7);
		mWallCells[36] = new Point(8, 5);
				
		mWallCells[37] = new Point(9, 5);
		mWallCells[38] = new Point(9, 5);
		mWallCells[39] = new Point(9, 6);
		mWallCells[40] = new Point(9, 7);		
						
		mWallCells[41] = new Point(11, 5);
		mWallCells[42] = new Point(11, 6);
		mWallCells[43] = new Point(11, 7);
		
		mWallCells[44] = new Point(1, 9);
		mWallCells[45] = new Point(1, 10);
		mWallCells[46] = new Point(1, 11);
		
		mWallCells[47] = new Point(1, 11);		
		mWallCells[48] = new Point(2, 11);
		
		mWallCells[49] = new Point(3, 9);
		mWallCells[50] = new Point(4, 9);
		
		mWallCells[51] = new Point(4, 11);
		mWallCells[52] = new Point(4, 12);
		
		mWallCells[53] = new Point(6, 9);
		mWallCells[54] = new Point(7, 9);
				
		mWallCells[55] = new Point(6, 11);
		mWallCells[56] = new Point(7, 11);
		
		mWallCells[57] = new Point(9, 11);
		mWallCells[58] = new Point(9, 12);
		
		mWallCells[59] = new Point(9, 9);		
		mWallCells[60] = new Point(10, 9);
		
		mWallCells[61] = new Point(11, 9);
		mWallCells[62] = new Point(11, 9);
		
		mWallCells[63] = new Point(11, 10);		
		mWallCells[64] = new Point(11, 11);
		
		// Load the box edges and grid shapes
		
		lineWidth = resources.getDisplayMetrics().density * LINE_WIDTH;		
		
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
	
	// Used to initialise the grid lines once the screen size is known
	
	@Override
	public void init(
  	Canvas canvas, 
  	int buttonBarHeight
  	)
	{		
		double canvasWidth;
		double canvasHeight;
		
		Point gridCellPosition;
		Point cellPos1;
		Point cellPos2;
		
		int xMajor;
		int yMajor;
		int wall;
		
		int lineLeft;
		int lineTop;
		int lineRight;
		int lineBottom;
		
		int outerWallWidth;
		int innerWallWidth;
		
		// Determine canvas parameters
		
		canvasWidth = canvas.getWidth();
		canvasHeight = canvas.getHeight();

		// Determine cell width
		
	 	mCellWidth = (int) (canvasWidth / (N_CELLS_WIDE + N_CELLS_MARGIN));

	 	// Determine the radius of the rounded corner on the walls
	 	
	 	mWallRadius = mCellWidth / CELL_RADIUS_DIVIDER;
	 	
	 	// Top margin is the height minus the space required for the grid and the 
	 	// buttons underneath it. The button are generally half a cell from the
		// bottom of the grid.
		
		if (canvasHeight/canvasWidth < 1.5)
		{
				mTopMargin = (int) (canvasHeight - buttonBarHeight -
					(mCellWidth * N_CELLS_HIGH) - (mCellWidth / 2));
		}
		else
		{
			mTopMargin = (int) (canvasHeight - buttonBarHeight -
				(mCellWidth * N_CELLS_HIGH) - (mCellWidth * N_CELLS_MARGIN));
		}

	 	// Calculate the pixel position of each cell
		
		for (xMajor = 0; xMajor < N_CELLS_HIGH; xMajor++)
		{
	 		for (yMajor = 0; yMajor < N_CELLS_WIDE; yMajor++)
	 		{
	 			gridCellPosition = new Point();
	 			// A cell's pixel point is its centre line, shifted by one margin cell. With a 480
	 			// pixel wide canvas, mCellWidth is 480 / 14 = 34, so cell x = 0 sits at 34 and
	 			// cell x = 12 at 442.
	 			gridCellPosition.y = mTopMargin + (yMajor + N_CELLS_MARGIN) * mCellWidth;
				gridCellPosition.x = (xMajor + N_CELLS_MARGIN) * mCellWidth;
	 			
	 			mCellPositions[xMajor][yMajor] = gridCellPosition;
	 		}
		}

	 	// Calculate the position information for drawing the walls
		
		outerWallWidth = mCellWidth / 2; 
		innerWallWidth = mCellWidth / 3;
		
		cellPos1 = new Point();
		cellPos2 = new Point();
		
		for(wall = 0; wall < N_WALLS; wall++) 
		{
			cellPos1.x = mWallPositions[wall * 4];
			cellPos1.y = mWallPositions[(wall * 4) + 1];

			cellPos2.x = mWallPositions[(wall * 4) + 2];
			cellPos2.y = mWallPositions[(wall * 4) + 3];
						
			// The result replaces cellPos1 and cellPos2, so the Points created before the loop are
			// only used on the first pass; later passes write into the Points returned by the
			// previous conversion.
			cellPos1 = convertCellPositionToPixels(cellPos1);
			cellPos2 = convertCellPositionToPixels(cellPos2);
						
			// Entry 0 must stay the outer border, since draw() strokes mWall[0] as an outline and
			// fills every other wall.
			if (wall == 0)
			{
				// Treat the border differently from the rest of the inner shapes
				// because we want complete the rounded corner - this means it needs
				// to be bigger
				
				lineLeft = cellPos1.x - outerWallWidth;
				lineTop = cellPos1.y - outerWallWidth; 
				lineRight = cellPos2.x + outerWallWidth;
				lineBottom = cellPos2.y + outerWallWidth;
				
				mWall[wall] = new RectF();
				mWall[wall].left = lineLeft; 					
				mWall[wall].top = lineTop; 						
				mWall[wall].right = lineRight; 				
				mWall[wall].bottom = lineBottom;					
			}
			else
			{		
				lineLeft = cellPos1.x - innerWallWidth;
				lineTop = cellPos1.y - innerWallWidth; 
				lineRight = cellPos2.x + innerWallWidth;
				lineBottom = cellPos2.y + innerWallWidth;
				
				mWall[wall] = new RectF();
				mWall[wall].left = lineLeft; 					
				mWall[wall].top = lineTop; 						
				mWall[wall].right = lineRight; 				
				mWall[wall].bottom = lineBottom;			
				
			} // else	
		} // for		
		
		// Initialise the Gate positions
		
		gridCellPosition = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
		
		mTopGateStart = convertCellPositionToPixels(gridCellPosition);
		mTopGateStop = convertCellPositionToPixels(gridCellPosition); 
		
		mTopGateStart.x = mTopGateStart.x - mCellWidth/2;
		mTopGateStart.y = mTopGateStart.y - mCellWidth/2;
		
		mTopGateStop.x = mTopGateStop.x + mCellWidth/2;
		mTopGateStop.y = mTopGateStop.y - mCellWidth/2;
	
		gridCellPosition.x = BOTTOM_GATE_CELL_X;
		gridCellPosition.y = BOTTOM_GATE_CELL_Y;

		mBottomGateStart = convertCellPositionToPixels(gridCellPosition);
		mBottomGateStop = convertCellPositionToPixels(gridCellPosition); 

		mBottomGateStart.x = mBottomGateStart.x - mCellWidth/2;
		mBottomGateStart.y = mBottomGateStart.y + mCellWidth/2;
		
		mBottomGateStop.x = mBottomGateStop.x + mCellWidth/2;
		mBottomGateStop.y = mBottomGateStop.y + mCellWidth/2;

		gridCellPosition.x = LEFT_GATE_CELL_X;
		gridCellPosition.y = LEFT_GATE_CELL_Y;

		mLeftGateStart = convertCellPositionToPixels(gridCellPosition);
		mLeftGateStop = convertCellPositionToPixels(gridCellPosition); 

		mLeftGateStart.x = mLeftGateStart.x - mCellWidth/2;
		mLeftGateStart.y = mLeftGateStart.y - mCellWidth/2;
		
		mLeftGateStop.x = mLeftGateStop.x - mCellWidth/2;
		mLeftGateStop.y = mLeftGateStop.y + mCellWidth/2;

		gridCellPosition.x = RIGHT_GATE_CELL_X;
		gridCellPosition.y = RIGHT_GATE_CELL_Y;

		mRightGateStart = convertCellPositionToPixels(gridCellPosition);
		mRightGateStop = convertCellPositionToPixels(gridCellPosition); 
		
		mRightGateStart.x = mRightGateStart.x + mCellWidth/2;
		mRightGateStart.y = mRightGateStart.y - mCellWidth/2;

		mRightGateStop.x = mRightGateStop.x + mCellWidth/2;
		mRightGateStop.y = mRightGateStop.y + mCellWidth/2;
											 		
	}
	
	// Used to draw the walls and gates

	@Override
	public void draw(
		Canvas canvas
		)
	{
		int wall;
		
		// Draw the outer wall lines
		
		canvas.drawRoundRect(mWall[0], mWallRadius, mWallRadius, mOuterWallPaint);
		
		// Draw the inner wall lines
		
		for (wall = 1; wall < N_WALLS; wall++)
		{		
			canvas.drawRoundRect(mWall[wall], mWallRadius, mWallRadius, mInnerWallPaint);
		}	
		
		// Draw the gates for ghosts to get in and out
		
		canvas.drawLine(mTopGateStart.x, mTopGateStart.y, mTopGateStop.x, mTopGateStop.y, mGatePaint);
		canvas.drawLine(mBottomGateStart.x, mBottomGateStart.y, mBottomGateStop.x, mBottomGateStop.y, mGatePaint);
		canvas.drawLine(mLeftGateStart.x, mLeftGateStart.y, mLeftGateStop.x, mLeftGateStop.y, mGatePaint);
		canvas.drawLine(mRightGateStart.x, mRightGateStart.y, mRightGateStop.x, mRightGateStop.y, mGatePaint);
	}
		
	// Used to convert a cell position into a pixel coordinate on the canvas
	
	@Override
	public Point convertCellPositionToPixels(
		Point cellPosition
		)
	{
		Point positionCoords;
		
		boolean aboveTopGate;
		boolean belowBottomGate;
		boolean leftOfLeftGate;
		boolean rightOfRightGate;

		aboveTopGate = false;
		belowBottomGate = false;
		leftOfLeftGate = false;
		rightOfRightGate = false;
				
		positionCoords = new Point(0, 0);
		
		// Check if the cell is outside one of the 4 gates around the board, where
		// special handling needs to be applied.
		
		if (isCellAboveTopGate(cellPosition)) 
			aboveTopGate = true;
		
		else if (isCellBelowBottomGate(cellPosition))
			belowBottomGate = true;
		
		else if (isCellLeftOfLeftGate(cellPosition))
			leftOfLeftGate = true;
		
		else if (isCellRightOfRightGate(cellPosition))
			rightOfRightGate = true;
		
		// Assign X and Y cell values back to valid array ranges (temporarily) so we can work with
		// the default position array
		
		if (aboveTopGate) 
			cellPosition.y = 0;

		if (belowBottomGate)
			cellPosition.y = N_CELLS_HIGH - 1;
		
		if (leftOfLeftGate)
			cellPosition.x = 0;
		
		if (rightOfRightGate)
			cellPosition.x = N_CELLS_WIDE - 1;
		
		// Convert the valid cell position into pixels
			
		try
		{			
			// Cells outside a gate were clamped onto the edge row or column above, so only a
			// position that was off the grid some other way reaches the catch; it is logged and
			// (0, 0) is returned.
			positionCoords.x = mCellPositions[cellPosition.x][cellPosition.y].x;
			positionCoords.y = mCellPositions[cellPosition.x][cellPosition.y].y;
		}
		catch (Exception exception)
		{
			Log.e("Grid.convertCellPositionToCoords()", "Array Out of Bounds Exception");
		}
		
		// If the cell was outside a gate, offset the position by one cell and
		// restore the original out of bounds cell value
		
		if (aboveTopGate) 
		{
			positionCoords.y = positionCoords.y - mCellWidth;
			// The caller's Point is changed in place while converting, so its original off-grid
			// value must be put back here; without this a monster standing outside a gate would
			// jump onto the border cell.
			cellPosition.y = -1;
		}
		else if (belowBottomGate)
		{
			positionCoords.y = positionCoords.y + mCellWidth;
			cellPosition.y = N_CELLS_HIGH;
		}
		else if (leftOfLeftGate)
		{
			positionCoords.x = positionCoords.x - mCellWidth;
			cellPosition.x = -1;
		}
		else if (rightOfRightGate)
		{
			positionCoords.x = positionCoords.x + mCellWidth;
			cellPosition.x = N_CELLS_WIDE;
		}
			
		return positionCoords;		
	}

	// Used to determine if a cell on the game board is on the grid - not including gates
	
	@Override
	public boolean isCellOnGrid(
  	Point cellPosition
  	)
	{
		int wall;
		
		boolean onGrid;
		
		onGrid = false;
		
		if ((cellPosition.x >= 0) && (cellPosition.y >= 0) && 
			 (cellPosition.x < N_CELLS_WIDE) && (cellPosition.y < N_CELLS_HIGH))
		{
			onGrid = true;
		}
		
		// A wall cell overrides the bounds test, so any cell in mWallCells returns false.
		// Duplicate entries in the list do no harm, since the search stops on the first match.
		for (wall = 0; wall < N_WALL_CELLS; wall++)
		{				
			if (cellPosition.equals(mWallCells[wall].x, mWallCells[wall].y) == true)
			{
				onGrid = false;
				break;
			}
		}
			
		return onGrid;
	}
	
	// Used to determine if the specified cell is outside of a gate
	
	@Override
	public boolean isCellOutsideAGate(
		Point cell
		)
	{
		boolean outsideAGate;
		
		outsideAGate = false;
		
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
		
	// Used to check if the specified cell is above the top gate
	
	@Override
	public boolean isCellAboveTopGate(
		Point cell
		)
	{
		boolean above;
		
		above = false;
		
		if ((cell.x == TOP_GATE_CELL_X) && (cell.y == -1))
			above = true;
		
		return above;
	}
	
	// Used to check if the specified is below the bottom gate
	
	@Override
	public boolean isCellBelowBottomGate(
		Point cell
		)
	{
		boolean below;
		
		below = false;
		
		if ((cell.x == BOTTOM_GATE_CELL_X) && (cell.y == N_CELLS_HIGH))
			below = true;
		
		return below;
	}
	
	// Used to check if the specified cell is left of the left gate

	@Override
	public boolean isCellLeftOfLeftGate(
		Point cell
		)
	{
		boolean left;
		
		left  = false;
		
		if ((cell.x == -1) && (cell.y == LEFT_GATE_CELL_Y))
			left = true;
		
		return left;
	}
	
	// Used to check if the specified cell is right of the right gate
	
	@Override
	public boolean isCellRightOfRightGate(
		Point cell
		)
	{
		boolean right;
		
		right = false;
		
		if ((cell.x == N_CELLS_WIDE) && (cell.y == RIGHT_GATE_CELL_Y))
			right = true;
		
		return right;
	}
	
	// Return the cell width
	
	@Override
	public int getCellWidth()
	{
		return mCellWidth;
	}
	
	// Return the number of cells across the grid
	
	@Override
	public int getNumberCellsWide()
	{
		return N_CELLS_WIDE;
	}

	// Return the number of cells down the grid
		
	@Override
	public int getNumberCellsHigh()
	{
		return N_CELLS_HIGH;
	}
	
	// Find the gate position on the top wall of the game board
	
	@Override
	public Point getTopGatePosition()
	{
		return new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
	}
	
	// Find the gate position on the bottom wall of the game board
	
	@Override
	public Point getBottomGatePosition()
	{
		return new Point(BOTTOM_GATE_CELL_X, BOTTOM_GATE_CELL_Y);
	}

	// Find the gate position on the left wall of the game board
	
	@Override
	public Point getLeftGatePosition()
	{
		return new Point(LEFT_GATE_CELL_X, LEFT_GATE_CELL_Y);
	}
	
	// Find the gate position on the right wall of the game board
	
	@Override
	public Point getRightGatePosition()
	{
		return new Point(RIGHT_GATE_CELL_X, RIGHT_GATE_CELL_Y);
	}

	// Returns a cell position based on the monster play number passed to the
	// function.
	
	@Override
	public Point getMonsterStartPosition(
		int playNumber
		)
	{
		Point monsterStartPosition;
		
		monsterStartPosition = new Point();
		
		switch (playNumber)
		{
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
		}
				
		return monsterStartPosition;
	}
	
	// Used by a monster to determine the start position of the power cell
	
	@Override
	public Point getPowerCellPosition()
	{
		Point powerCellStartPosition;
		
		powerCellStartPosition = new Point(POWER_CELL_X, POWER_CELL_Y);
			
		return powerCellStartPosition;
	}
}

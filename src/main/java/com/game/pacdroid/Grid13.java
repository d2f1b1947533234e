package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

/**
 * An 11 x 11 grid with a gate in the middle of each side, an outer wall
 * and eight inner wall segments.
 */
public class Grid13 extends BaseGrid {
	//<editor-fold defaultstate="collapsed" desc="Class Constants">

	private static final int N_CELLS_MARGIN = 1;
	private static final int N_CELLS_WIDE = 11;
	private static final int N_CELLS_HIGH = 11; //The actual grid size of the game = N_CELLS_WIDE and N_CELLS_HIGH
	private static final int LINE_WIDTH = 3; // in dp
	private static final int CELL_RADIUS_DIVIDER = 5;
	
	//These gate positions are in cell grid coordinates
	private static final int TOP_GATE_CELL_X = 5;
	private static final int TOP_GATE_CELL_Y = 0;
	private static final int LEFT_GATE_CELL_X = 0;
	private static final int LEFT_GATE_CELL_Y = 5;
	private static final int RIGHT_GATE_CELL_X = 10;
	private static final int RIGHT_GATE_CELL_Y = 5;
	private static final int BOTTOM_GATE_CELL_X = 5;
	private static final int BOTTOM_GATE_CELL_Y = 10;
	
	private static final int MONSTER_POSITION_1_X = 5;
	private static final int MONSTER_POSITION_1_Y = 5;
	private static final int MONSTER_POSITION_2_X = 6;
	private static final int MONSTER_POSITION_2_Y = 5;
	private static final int MONSTER_POSITION_3_X = 4;
	private static final int MONSTER_POSITION_3_Y = 5;
	private static final int MONSTER_POSITION_4_X = 3;
	private static final int MONSTER_POSITION_4_Y = 5;

	private static final int POWER_CELL_X = 5;
	private static final int POWER_CELL_Y = 5;

	private static final int N_WALLS = 9;
	private static final int N_WALL_CELLS = 16;

	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Class Variables">
	//Start and end cell (x1,y1, x2,y2) of each wall; the first one is the outer wall
	private int[] mWallPositions = {0,0, 10,10,
									3,3, 4,3,
									3,3, 3,4,
									6,3, 7,3,
									7,3, 7,4,
									3,6, 3,7,
									3,7, 4,7,
									6,7, 7,7,
									7,6, 7,7};
	
	//Cells covered by the inner walls
	private Point[] mWallCells = {
		new Point(3, 3),
		new Point(4, 3),
		
		new Point(3, 3),
		new Point(3, 4),
		
		new Point(6, 3),
		new Point(7, 3),
		
		new Point(7, 3),
		new Point(7, 4),
		
		new Point(3, 6),
		new Point(3, 7),
		
		new Point(3, 7),
		new Point(4, 7),
		
		new Point(6, 7),
		new Point(7, 7),
		
		new Point(7, 6),
		new Point(7, 7)
	};

	private int mTopMargin;
	private int mCellWidth;
	private int mWallRadius;

	private Paint mOuterWallPaint;
	private Paint mInnerWallPaint;
	private Paint mGatePaint;

	private Point[][] mCellPositions;
	private RectF[] mWall;

	private Point mTopGateStart;
	private Point mTopGateStop;
	private Point mLeftGateStart;
	private Point mLeftGateStop;
	private Point mRightGateStart;
	private Point mRightGateStop;
	private Point mBottomGateStart;
	private Point mBottomGateStop;
	//</editor-fold>


	public Grid13(Resources res) {

		mCellPositions = new Point[N_CELLS_WIDE][N_CELLS_HIGH];
		mWall = new RectF[N_WALLS];
		float density = res.getDisplayMetrics().density;
		float lineWidth = (float) LINE_WIDTH * density;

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
	public void init(Canvas canvas, int viewHeight) {

		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// A height-to-width ratio below 1.5 counts as a wide screen and gets a smaller bottom gap
		// under the board.
		double aspectRatio = (double)height / (double)width;

		//Set the physical width/height of one cell by taking the full width and dividing it by the number of cells plus the margin.
		this.mCellWidth = width / (N_CELLS_MARGIN + N_CELLS_WIDE);
		this.mWallRadius = mCellWidth / CELL_RADIUS_DIVIDER;

		//Place the board so that it ends just above the controls.
		if(aspectRatio < 1.5)
			this.mTopMargin = height - viewHeight - mCellWidth*N_CELLS_HIGH - mCellWidth/2;
		else
			this.mTopMargin = height - viewHeight - mCellWidth*N_CELLS_HIGH - mCellWidth*N_CELLS_MARGIN;

		// Cell centres start one cell in from the left edge and from mTopMargin. With 60 px cells,
		// a 1280 px high canvas and viewHeight 200, the margin is 1280 - 200 - 660 - 60 = 360, and
		// cell (0,0) sits at (60, 420).
		for(int y = 0; y < N_CELLS_HIGH; ++y) {
			int yCoord = (y+1) * mCellWidth + mTopMargin;
			for(int x = 0; x < N_CELLS_WIDE; ++x) {
				int xCoord = (x+1) * mCellWidth;
				this.mCellPositions[x][y] = new Point(xCoord, yCoord);
			}
		}

		// The outer wall sits half a cell beyond the outer cell centres. Inner walls only reach a
		// third of a cell past their end cells, so paths stay open between them.
		int wallHorizontalOffset = mCellWidth / 2;
		int wallVerticalOffset = (mCellWidth / 3);

		Point p1 = new Point();
		Point p2 = new Point();

		// mWallPositions must hold exactly N_WALLS groups of four values, and entry 0 must be the
		// outer wall, because draw() strokes index 0 and fills the rest.
		for(int i = 0; i < N_WALLS; ++i) {

			p1.x = mWallPositions[i*4];
			p1.y = mWallPositions[i*4 + 1];
			p2.x = mWallPositions[i*4 + 2];
			p2.y = mWallPositions[i*4 + 3];

			// These calls return new Points, so p1 and p2 are replaced here. They are refilled
			// from mWallPositions before each use.
			p1 = convertCellPositionToPixels(p1);
			p2 = convertCellPositionToPixels(p2);

			if(i == 0) {
				//The outer wall lies half a cell beyond the outermost cells.
				mWall[i] = new RectF();
				mWall[i].left = p1.x - wallHorizontalOffset;
				mWall[i].top = p1.y - wallHorizontalOffset;
				mWall[i].right = p2.x + wallHorizontalOffset;
				mWall[i].bottom = p2.y + wallHorizontalOffset;
			} else {
				 mWall[i] = new RectF();
				 // With 60 px cells the offset is 20 px, so the wall from (3,3) to (4,3) spans x
				 // 220 to 320 around the centres at 240 and 300.
				 mWall[i].left = p1.x - wallVerticalOffset;
				 mWall[i].top = p1.y - wallVerticalOffset;
				 mWall[i].right = p2.x + wallVerticalOffset;
				 mWall[i].bottom = p2.y + wallVerticalOffset;
			 }
		 }

		// Each gate is a line one cell wide laid on the outer wall, half a cell outside the gate
		// cell.
		p1.x = TOP_GATE_CELL_X;
		p1.y = TOP_GATE_CELL_Y;
		mTopGateStart = convertCellPositionToPixels(p1);
		mTopGateStop = convertCellPositionToPixels(p1);
		mTopGateStart.x = mTopGateStart.x - mCellWidth / 2;
		mTopGateStart.y = mTopGateStart.y - mCellWidth / 2;
		mTopGateStop.x = mTopGateStop.x + mCellWidth / 2;
		mTopGateStop.y = mTopGateStop.y - mCellWidth / 2;

		p1.x = BOTTOM_GATE_CELL_X;
		p1.y = BOTTOM_GATE_CELL_Y;
		mBottomGateStart = convertCellPositionToPixels(p1);
		mBottomGateStop = convertCellPositionToPixels(p1);
		mBottomGateStart.x = mBottomGateStart.x - mCellWidth / 2;
		mBottomGateStart.y = mBottomGateStart.y + mCellWidth / 2;
		mBottomGateStop.x = mBottomGateStop.x + mCellWidth / 2;
		mBottomGateStop.y = mBottomGateStop.y + mCellWidth / 2;

		p1.x = LEFT_GATE_CELL_X;
		p1.y = LEFT_GATE_CELL_Y;
		mLeftGateStart = convertCellPositionToPixels(p1);
		mLeftGateStop = convertCellPositionToPixels(p1);
		mLeftGateStart.x = mLeftGateStart.x - mCellWidth / 2;
		mLeftGateStart.y = mLeftGateStart.y - mCellWidth / 2;
		mLeftGateStop.x = mLeftGateStop.x - mCellWidth / 2;
		mLeftGateStop.y = mLeftGateStop.y + mCellWidth / 2;

		p1.x = RIGHT_GATE_CELL_X;
		p1.y = RIGHT_GATE_CELL_Y;
		mRightGateStart = convertCellPositionToPixels(p1);
		mRightGateStop = convertCellPositionToPixels(p1);
		mRightGateStart.x = mRightGateStart.x + mCellWidth / 2;
		mRightGateStart.y = mRightGateStart.y - mCellWidth / 2;
		mRightGateStop.x = mRightGateStop.x + mCellWidth / 2;
		mRightGateStop.y = mRightGateStop.y + mCellWidth / 2;
	}

	@Override
	public void draw(Canvas canvas) {
		// The outer wall is stroked and the inner walls are filled. The gates are drawn afterwards
		// in black so they paint over the outer stroke and leave an opening.
		canvas.drawRoundRect(mWall[0], mWallRadius, mWallRadius, mOuterWallPaint);

		for(int i = 1; i < N_WALLS; ++i)
			 canvas.drawRoundRect(mWall[i], mWallRadius, mWallRadius, mInnerWallPaint);

		//Draw the gates
		canvas.drawLine(mTopGateStart.x, mTopGateStart.y, mTopGateStop.x, mTopGateStop.y, mGatePaint);
		canvas.drawLine(mBottomGateStart.x, mBottomGateStart.y, mBottomGateStop.x, mBottomGateStop.y, mGatePaint);
		canvas.drawLine(mLeftGateStart.x, mLeftGateStart.y, mLeftGateStop.x, mLeftGateStop.y, mGatePaint);
		canvas.drawLine(mRightGateStart.x, mRightGateStart.y, mRightGateStop.x, mRightGateStop.y, mGatePaint);
	}

	/**
	 * Given a cell's grid position, this routine finds the corresponding point that defines the center pixel for that cell
	 * @param position The cell's position on the grid
	 * @return The pixels [x,y] that correspond to the center pixel of the given cell. Cells just outside a gate lie one cell beyond the gate.
	 */
	@Override
	public Point convertCellPositionToPixels(Point position)
	{
		// If the indices are out of range, the exception is logged and (0,0) is returned.
		Point translatedPosition = new Point(0,0);
		// This is an alias, not a copy. The gate checks below change the caller's Point in place,
		// and the steps after the lookup restore it.
		Point cellPosition = position;
		boolean isTopGate = false;
		boolean isBottomGate = false;
		boolean isLeftGate = false;
		boolean isRightGate = false;

		// A cell just outside a gate has no slot in mCellPositions. It is moved onto the gate cell
		// for the lookup and then shifted one cell width outward.
		if (isCellAboveTopGate(position)) {
			isTopGate = true;
			position.y = 0;
		} else if(isCellBelowBottomGate(position)) {
			isBottomGate = true;
			position.y = N_CELLS_HIGH - 1; //Only goes one level below grid.
		} else if(isCellLeftOfLeftGate(position)) {
			isLeftGate = true;
			position.x = 0;
		} else if(isCellRightOfRightGate(position)) {
			isRightGate = true;
			position.x = N_CELLS_WIDE - 1;
		}

		try {
			translatedPosition.x =  this.mCellPositions[cellPosition.x][cellPosition.y].x;
			translatedPosition.y =  this.mCellPositions[cellPosition.x][cellPosition.y].y;
		} catch(Exception e) {
			Log.e("Grid.convertCellPositionToCoords()", "Array Out of Bounds Exception");
		}

		//Step one cell beyond the gate and restore the caller's cell position
		if (isTopGate) {
			translatedPosition.y -= mCellWidth;
			position.y = -1;
		} else if(isBottomGate) {
			translatedPosition.y += mCellWidth;
			position.y = N_CELLS_HIGH;
		} else if(isLeftGate) {
			translatedPosition.x -= mCellWidth;
			position.x = -1;
		} else if(isRightGate) {
			translatedPosition.x += mCellWidth;
			position.x = N_CELLS_WIDE;
		}

		return translatedPosition;
	}

	/**
	 * Given a cell's grid position, this method verifies that the cell can exist in the grid
	 * In more specific terms, this method makes sure the position lies inside the grid and does not coincide with
	 * the position of a wall
	 *
	 * @postcondition Verifies that the position provided does not coincide with a wall position
	 * @param gridPosition The position of the cell
	 * @return true if the position provided is inside the grid and does not coincide with a wall position
	 */
	@Override
	public boolean isCellOnGrid(Point gridPosition)
	{
		boolean isOnGrid = false;
		isOnGrid = (gridPosition.x >= 0 && gridPosition.y >= 0 && gridPosition.x < N_CELLS_WIDE && gridPosition.y < N_CELLS_HIGH);

		// mWallCells lists shared corner cells twice, for example (3,3). Duplicates only repeat a
		// match. N_WALL_CELLS must equal the array length.
		for(int i = 0; i < N_WALL_CELLS; i++)
		{
			// A wall cell makes the result false even though it lies inside the bounds.
			if( gridPosition.equals(mWallCells[i].x, mWallCells[i].y) )
			{
				isOnGrid = false;
				break;
			}
		}

		return isOnGrid;
	}

	/**
	 * Determines whether a cell lies just outside one of the gates. These cells
	 * are outside of the bounds of the grid (but still seen as part of the grid but beyond
	 * the borders)
	 *
	 * @postcondition Verifies that the position provided is either above the top gate,
	 * below the bottom gate, left of the left gate, or right of the right gate
	 *
	 * @param gridPosition The position of the cell
	 * @return true if the position is just outside a gate
	 */
	@Override
	public boolean isCellOutsideAGate(Point gridPosition)
	{
		// Cells outside a gate are off the grid, so isCellOnGrid returns false for them. Callers
		// use this check to allow them anyway.
		boolean isCellInGate = false;

		if( isCellAboveTopGate(gridPosition) ) {
			isCellInGate = true;
		} else if( isCellBelowBottomGate(gridPosition) ) {
			isCellInGate = true;
		} else if( isCellLeftOfLeftGate(gridPosition) ) {
			isCellInGate = true;
		} else if( isCellRightOfRightGate(gridPosition) ) {
			isCellInGate = true;
		}

		return isCellInGate;
	}

	/**
	 * Checks if the provided cell position is one square above the top gate
	 *
	 * @postcondition Returns true iff the provided grid cell position is one above the Top
	 * gate
	 * @param position The location of the cell in grid coordinates
	 * @return Returns true iff the provided cell is one above the top gate
	 */
	@Override
	public boolean isCellAboveTopGate(Point position)
	{
		boolean retVal = false;
		// Only the cell directly beyond the gate matches; any other row -1 cell does not.
		if( (position.x == Grid13.TOP_GATE_CELL_X) && (position.y == -1) )
			retVal = true;

		return retVal;
	}

	/**
	 * Checks if the provided cell position is one square below the bottom gate
	 *
	 * @postcondition Returns true iff the provided grid cell position is one below the bottom
	 * gate
	 * @param position The location of the cell in grid coordinates
	 * @return Returns true iff the provided cell is one below the bottom gate
	 */
	@Override
	public boolean isCellBelowBottomGate(Point position)
	{
		boolean retVal = false;

		// N_CELLS_HIGH is one row past the last valid row.
		if( (position.x == Grid13.BOTTOM_GATE_CELL_X) && (position.y == N_CELLS_HIGH) )
			retVal = true;

		return retVal;
	}

	/**
	 * Checks if the provided cell position is one square left of the left gate
	 *
	 * @postcondition Returns true iff the provided grid cell position is one left of the left
	 * gate
	 * @param position The location of the cell in grid coordinates
	 * @return Returns true iff the provided cell is one left of the left gate
	 */
	@Override
	public boolean isCellLeftOfLeftGate(Point position)
	{
		boolean retVal = false;

		if( (position.x == -1) && (position.y == Grid13.LEFT_GATE_CELL_Y) )
			retVal = true;

		return retVal;
	}

	/**
	 * Checks if the provided cell position is one square right of the right gate
	 *
	 * @postcondition Returns true iff the provided grid cell position is one right of the right
	 * gate
	 * @param position The location of the cell in grid coordinates
	 * @return Returns true iff the provided cell is one right of the right gate
	 */
	@Override
	public boolean isCellRightOfRightGate(Point position)
	{
		boolean retVal = false;

		// N_CELLS_WIDE is one column past the last valid column.
		if( (position.x == N_CELLS_WIDE) && (position.y == Grid13.RIGHT_GATE_CELL_Y) )
			retVal = true;

		return retVal;
	}

	/*
	 * Getters
	 */
	@Override
	public int getCellWidth() { return this.mCellWidth; }
	@Override
	public int getNumberCellsWide() { return Grid13.N_CELLS_WIDE; }
	@Override
	public int getNumberCellsHigh() { return Grid13.N_CELLS_HIGH; }

	@Override
	public Point getTopGatePosition()
	{
		return new Point(Grid13.TOP_GATE_CELL_X, Grid13.TOP_GATE_CELL_Y);
	}

	@Override
	public Point getBottomGatePosition() {
		return new Point(Grid13.BOTTOM_GATE_CELL_X, Grid13.BOTTOM_GATE_CELL_Y);
	}

	@Override
	public Point getLeftGatePosition() {
		return new Point(Grid13.LEFT_GATE_CELL_X, Grid13.LEFT_GATE_CELL_Y);
	}

	@Override
	public Point getRightGatePosition() {
		return new Point(Grid13.RIGHT_GATE_CELL_X, Grid13.RIGHT_GATE_CELL_Y);
	}

	@Override
	public Point getMonsterStartPosition(int monsterIndex)
	{
		Point position = new Point();

		// Monster indices run from 1 to 4. Any other value leaves the returned Point at (0,0).
		switch(monsterIndex)
		{
			case 1:
				position.x = Grid13.MONSTER_POSITION_1_X;
				position.y = Grid13.MONSTER_POSITION_1_Y;
				break;
			case 2:
				position.x = Grid13.MONSTER_POSITION_2_X;
				position.y = Grid13.MONSTER_POSITION_2_Y;
				break;
			case 3:
				position.x = Grid13.MONSTER_POSITION_3_X;
				position.y = Grid13.MONSTER_POSITION_3_Y;
				break;
			case 4:
				position.x = Grid13.MONSTER_POSITION_4_X;
				position.y = Grid13.MONSTER_POSITION_4_Y;
				break;
		}

		return position;
	}

	@Override
	public Point getPowerCellPosition() {
		// The power cell shares cell (5,5) with monster 1's start position.
		return new Point(Grid13.POWER_CELL_X, Grid13.POWER_CELL_Y);
	}

}

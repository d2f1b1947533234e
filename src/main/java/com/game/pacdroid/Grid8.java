/*
 * Builds a fixed 13 by 13 maze for the game: wall rectangles, a list of cells that block movement,
 * one gate at the middle of each outer side, four monster start cells and a power cell. The
 * constructor fills the cell-based tables and the paints. init must then run with the canvas to
 * turn those tables into pixel positions, wall rectangles and gate lines, and draw repaints them
 * from that stored state. convertCellPositionToPixels is the single cell-to-pixel mapping; init
 * uses it and callers can too, and it also handles the one cell just beyond each gate. The cell
 * queries answer movement and gate questions from the constants and the wall-cell list alone.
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
 * Cell coordinates are (x column, y row), each from 0 to 12; x or y of -1 or 13 only has meaning
 * at the four cells just past a gate.
 */
public class Grid8 extends BaseGrid
{
    
    //------------------------------------------------------------------------
    // Constants
    
    private static final int CELL_RADIUS_DIVIDER = 5;
    /**
     * Given in density-independent units and multiplied by the display density in the constructor,
     * so 3 at density 2.0 gives a 6 px stroke.
     */
    private static final int LINE_WIDTH = 3;
    
    // Grid dimensions
    private static final int N_CELLS_MARGIN = 1;
    /**
     * One extra cell width (N_CELLS_MARGIN) is reserved beside the 13 cells, so the cell width is
     * the canvas width divided by 14, and init starts rows and columns one cell in.
     */
    private static final int N_CELLS_WIDE = 13;
    private static final int N_CELLS_HIGH = 13;
    
    /**
     * Number of four-int entries in mWallPositions: entry 0 is the outer wall and entries 1 to 23
     * are inner walls; the loops in init and draw both rely on this count.
     */
    private static final int N_WALLS = 24;
    /**
     * Length of mWallCells; isCellOnGrid scans exactly this many entries, so every slot from 0 to
     * 76 has to hold a Point.
     */
    private static final int N_WALL_CELLS = 77;
    
    // Gate Stops
    private static final int TOP_GATE_CELL_X    = 6;
    /**
     * Each gate sits on an edge row or column at index 6; the cell one step outward from it is the
     * off-grid cell that convertCellPositionToPixels maps.
     */
    private static final int TOP_GATE_CELL_Y    = 0;
    private static final int BOTTOM_GATE_CELL_X = 6;
    private static final int BOTTOM_GATE_CELL_Y = 12;
    private static final int LEFT_GATE_CELL_X   = 0;
    private static final int LEFT_GATE_CELL_Y   = 6;
    private static final int RIGHT_GATE_CELL_X  = 12;
    private static final int RIGHT_GATE_CELL_Y  = 6;
    
    // Power Cell Position
    private static final int POWER_CELL_X = 6;
    /**
     * The power cell is the same cell as monster 1's start position, (6, 6).
     */
    private static final int POWER_CELL_Y = 6;
    
    // Monster Start Positions
    private static final int MONSTER_POSITION_1_X = 6;
    /**
     * Monsters start in a row on y = 6, at x = 6, 7, 5 and 4 for monsters 1 to 4.
     */
    private static final int MONSTER_POSITION_1_Y = 6;
    private static final int MONSTER_POSITION_2_X = 7;
    private static final int MONSTER_POSITION_2_Y = 6;
    private static final int MONSTER_POSITION_3_X = 5;
    private static final int MONSTER_POSITION_3_Y = 6;
    private static final int MONSTER_POSITION_4_X = 4;
    private static final int MONSTER_POSITION_4_Y = 6;
    
    
    //------------------------------------------------------------------------
    // Variables
    
    // Grid
    private Point mCellPositions[][];
    /**
     * Pixel side of one square cell, set in init; it is also the step used for off-grid cells, and
     * half of it is the outer wall and gate offset.
     */
    private int   mCellWidth;
    /**
     * Pixel offset added to every row's y so the grid ends above the controls area; computed in
     * init from the screen ratio.
     */
    private int   mTopMargin;
    /**
     * Corner radius of every wall rectangle, one fifth of the cell width.
     */
    private int   mWallRadius;
    /**
     * Pixel rectangles built in init, one per wall, in the same order as mWallPositions.
     */
    private RectF mWall[];
    /**
     * Four ints per wall: start x, start y, stop x, stop y in cells. In every entry the start is
     * not right of or below the stop, which init relies on when it subtracts the offset from the
     * start and adds it to the stop.
     */
    private int   mWallPositions[];
    /**
     * Cells that block movement, listed wall by wall; cells where walls meet, such as (6, 1),
     * appear more than once, which does not change the result of isCellOnGrid.
     */
    private Point mWallCells[];
    
    // Gate Stops
    private Point mTopGateStart;
    /**
     * Gate line end points in pixels, set in init; each start and stop pair spans one cell width
     * along the outer wall.
     */
    private Point mTopGateStop;
    private Point mBottomGateStart;
    private Point mBottomGateStop;
    private Point mLeftGateStart;
    private Point mLeftGateStop;
    private Point mRightGateStart;
    private Point mRightGateStop;
    
    // Paints
    private Paint mOuterWallPaint;  // Thick line around the grid
    /**
     * FILL makes the inner walls solid blocks, while the outer wall is only an outline.
     */
    private Paint mInnerWallPaint;  // Filled walls inside the grid
    /**
     * Drawn over the outer wall's stroke to show an opening at each gate.
     */
    private Paint mGatePaint;       // The gate (a regular thick line)
    
    
    
    //------------------------------------------------------------------------
    // Constructor
    
    public Grid8(Resources resources)
    {
        // Only cell-based data and paints are set here; the cell table stays full of nulls until
        // init runs, so a pixel lookup before then logs an error and returns (0, 0).
        mCellPositions = new Point[N_CELLS_WIDE][N_CELLS_HIGH];
        mWall = new RectF[N_WALLS];
        // Four ints per wall, so 96 slots for 24 walls.
        mWallPositions = new int[N_WALLS * 4];
        mWallCells = new Point[N_WALL_CELLS];
        
        // Each wall is given as start x, start y, stop x, stop y (in cells)
        
        // Outer wall
        mWallPositions[0]  = 0;
        // The outer wall spans the whole grid, from cell (0, 0) to cell (12, 12); init widens it
        // by half a cell on every side.
        mWallPositions[1]  = 0;
        mWallPositions[2]  = 12;
        mWallPositions[3]  = 12;
        
        // Inner walls
        mWallPositions[4]  = 1;
        // For example, the first inner wall runs horizontally from (1, 1) to (2, 1), and its
        // blocking cells (1, 1) and (2, 1) open mWallCells.
        mWallPositions[5]  = 1;
        mWallPositions[6]  = 2;
        mWallPositions[7]  = 1;
        
        mWallPositions[8]  = 4;
        mWallPositions[9]  = 1;
        mWallPositions[10] = 6;
        mWallPositions[11] = 1;
        
        mWallPositions[12] = 6;
        mWallPositions[13] = 1;
        mWallPositions[14] = 6;
        mWallPositions[15] = 5;
        
        mWallPositions[16] = 4;
        mWallPositions[17] = 5;
        mWallPositions[18] = 6;
        mWallPositions[19] = 5;
        
        mWallPositions[20] = 1;
        mWallPositions[21] = 3;
        mWallPositions[22] = 4;
        mWallPositions[23] = 3;
        
        mWallPositions[24] = 1;
        mWallPositions[25] = 5;
        mWallPositions[26] = 2;
        mWallPositions[27] = 5;
        
        mWallPositions[28] = 1;
        mWallPositions[29] = 5;
        mWallPositions[30] = 1;
        mWallPositions[31] = 9;
        
        mWallPositions[32] = 1;
        mWallPositions[33] = 9;
        mWallPositions[34] = 6;
        mWallPositions[35] = 9;
        
        mWallPositions[36] = 3;
        mWallPositions[37] = 7;
        mWallPositions[38] = 4;
        mWallPositions[39] = 7;
        
        mWallPositions[40] = 6;
        mWallPositions[41] = 7;
        mWallPositions[42] = 8;
        mWallPositions[43] = 7;
        
        mWallPositions[44] = 8;
        mWallPositions[45] = 7;
        mWallPositions[46] = 8;
        mWallPositions[47] = 9;
        
        mWallPositions[48] = 6;
        mWallPositions[49] = 9;
        mWallPositions[50] = 6;
        mWallPositions[51] = 11;
        
        mWallPositions[52] = 8;
        mWallPositions[53] = 11;
        mWallPositions[54] = 11;
        mWallPositions[55] = 11;
        
        mWallPositions[56] = 11;
        mWallPositions[57] = 5;
        mWallPositions[58] = 11;
        mWallPositions[59] = 11;
        
        mWallPositions[60] = 8;
        mWallPositions[61] = 5;
        mWallPositions[62] = 11;
        mWallPositions[63] = 5;
        
        mWallPositions[64] = 8;
        mWallPositions[65] = 9;
        mWallPositions[66] = 9;
        mWallPositions[67] = 9;
        
        mWallPositions[68] = 8;
        mWallPositions[69] = 7;
        mWallPositions[70] = 9;
        mWallPositions[71] = 7;
        
        mWallPositions[72] = 6;
        mWallPositions[73] = 1;
        mWallPositions[74] = 8;
        mWallPositions[75] = 1;
        
        mWallPositions[76] = 10;
        mWallPositions[77] = 1;
        mWallPositions[78] = 11;
        mWallPositions[79] = 1;
        
        mWallPositions[80] = 11;
        mWallPositions[81] = 1;
        mWallPositions[82] = 11;
        mWallPositions[83] = 5;
        
        mWallPositions[84] = 8;
        mWallPositions[85] = 3;
        mWallPositions[86] = 9;
        mWallPositions[87] = 3;
        
        mWallPositions[88] = 1;
        mWallPositions[89] = 11;
        mWallPositions[90] = 3;
        mWallPositions[91] = 11;
        
        mWallPositions[92] = 5;
        mWallPositions[93] = 11;
        mWallPositions[94] = 6;
        mWallPositions[95] = 11;
        
        
        // Cells covered by the inner walls, used for collision detection
        mWallCells[0]  = new Point(1, 1);
        // Kept in step with mWallPositions by hand; a wall changed there must be changed here too,
        // or the drawn walls and the blocked cells will disagree.
        mWallCells[1]  = new Point(2, 1);
        mWallCells[2]  = new Point(4, 1);
        mWallCells[3]  = new Point(5, 1);
        mWallCells[4]  = new Point(6, 1);
        mWallCells[5]  = new Point(6, 1);
        mWallCells[6]  = new Point(6, 2);
        mWallCells[7]  = new Point(6, 3);
        mWallCells[8]  = new Point(6, 4);
        mWallCells[9]  = new Point(6, 5);
        mWallCells[10] = new Point(4, 5);
        mWallCells[11] = new Point(5, 5);
        mWallCells[12] = new Point(6, 5);
        mWallCells[13] = new Point(1, 3);
        mWallCells[14] = new Point(2, 3);
        mWallCells[15] = new Point(3, 3);
        mWallCells[16] = new Point(4, 3);
        mWallCells[17] = new Point(1, 5);
        mWallCells[18] = new Point(2, 5);
        mWallCells[19] = new Point(1, 5);
        mWallCells[20] = new Point(1, 6);
        mWallCells[21] = new Point(1, 7);
        mWallCells[22] = new Point(1, 8);
        mWallCells[23] = new Point(1, 9);
        mWallCells[24] = new Point(1, 9);
        mWallCells[25] = new Point(2, 9);
        mWallCells[26] = new Point(3, 9);
        mWallCells[27] = new Point(4, 9);
        mWallCells[28] = new Point(5, 9);
        mWallCells[29] = new Point(6, 9);
        mWallCells[30] = new Point(3, 7);
        mWallCells[31] = new Point(4, 7);
        mWallCells[32] = new Point(6, 7);
        mWallCells[33] = new Point(7, 7);
        mWallCells[34] = new Point(8, 7);
        mWallCells[35] = new Point(8, 7);
        mWallCells[36] = new Point(8, 8);
        mWallCells[37] = new Point(8, 9);
        mWallCells[38] = new Point(6, 9);
        mWallCells[39] = new Point(6, 10);
        mWallCells[40] = new Point(6, 11);
        mWallCells[41] = new Point(8, 11);
        mWallCells[42] = new Point(9, 11);
        mWallCells[43] = new Point(10, 11);
        mWallCells[44] = new Point(11, 11);
        mWallCells[45] = new Point(11, 5);
        mWallCells[46] = new Point(11, 6);
        mWallCells[47] = new Point(11, 7);
        mWallCells[48] = new Point(11, 8);
        mWallCells[49] = new Point(11, 9);
        mWallCells[50] = new Point(11, 10);
        mWallCells[51] = new Point(11, 11);
        mWallCells[52] = new Point(8, 5);
        mWallCells[53] = new Point(9, 5);
        mWallCells[54] = new Point(10, 5);
        mWallCells[55] = new Point(11, 5);
        mWallCells[56] = new Point(8, 9);
        mWallCells[57] = new Point(9, 9);
        mWallCells[58] = new Point(8, 7);
        mWallCells[59] = new Point(9, 7);
        mWallCells[60] = new Point(6, 1);
        mWallCells[61] = new Point(7, 1);
        mWallCells[62] = new Point(8, 1);
        mWallCells[63] = new Point(10, 1);
        mWallCells[64] = new Point(11, 1);
        mWallCells[65] = new Point(11, 1);
        mWallCells[66] = new Point(11, 2);
        mWallCells[67] = new Point(11, 3);
        mWallCells[68] = new Point(11, 4);
        mWallCells[69] = new Point(11, 5);
        mWallCells[70] = new Point(8, 3);
        mWallCells[71] = new Point(9, 3);
        mWallCells[72] = new Point(1, 11);
        mWallCells[73] = new Point(2, 11);
        mWallCells[74] = new Point(3, 11);
        mWallCells[75] = new Point(5, 11);
        mWallCells[76] = new Point(6, 11);
        
        // Creates three paints for painting the various walls
        float convertedLineWidth = LINE_WIDTH * resources.getDisplayMetrics().density;
        
        // Creates the outer-wall paint
        mOuterWallPaint = new Paint();
        // A blue outline only, so drawRoundRect with this paint gives a hollow frame around the
        // whole maze.
        mOuterWallPaint.setColor(Color.BLUE);
        mOuterWallPaint.setStyle(Paint.Style.STROKE);
        mOuterWallPaint.setStrokeWidth(convertedLineWidth);
        
        // Creates the inner-wall paint
        mInnerWallPaint = new Paint();
        mInnerWallPaint.setColor(Color.BLUE);
        mInnerWallPaint.setStyle(Paint.Style.FILL);
        mInnerWallPaint.setStrokeWidth(convertedLineWidth);
        
        // Creates the gate paint
        mGatePaint = new Paint();
        // Uses the same converted stroke width as the outer wall, so each gate line is as thick as
        // the wall stroke it is drawn over.
        mGatePaint.setColor(Color.BLACK);
        mGatePaint.setStyle(Paint.Style.STROKE);
        mGatePaint.setStrokeWidth(convertedLineWidth);
    }
    
    //------------------------------------------------------------------------
    // Object Methods
    
    @Override
    public void init(Canvas canvas, int ctrlHeight)
    {
        // Sets the cell size, the top margin and the pixel position of every cell
        int   width  = canvas.getWidth();
        // init must run before draw and before any pixel lookup; ctrlHeight is the pixel height
        // kept free at the bottom of the canvas.
        int   height = canvas.getHeight();
        double ratio  = (double) height / (double) width;
        
        // Integer division drops the remainder. Example: width 700, height 1200 and ctrlHeight 200
        // give ratio 1.71, cell width 700 / 14 = 50 and wall radius 10.
        mCellWidth  = width / (N_CELLS_WIDE + N_CELLS_MARGIN);
        mWallRadius = mCellWidth / CELL_RADIUS_DIVIDER;
        
        // Calculates the top margin size depending on the screen ratio
        if (ratio < 1.5)
        {
            // On screens less than 1.5 times as tall as wide, the bottom wall edge lands exactly
            // on the controls area. Example: width 800, height 1000, ctrlHeight 100 give cell
            // width 57 and margin 900 - 741 - 28 = 131, so row 12 sits at 872 and its wall edge at
            // 900.
            mTopMargin = (height - ctrlHeight) - (mCellWidth * N_CELLS_HIGH) - (mCellWidth / 2);
        }
        else
        {
            // On taller screens row 12 lands a full cell above the controls area; in the 700 by
            // 1200 example the margin is 1000 - 650 - 50 = 300 and row 12 sits at y 950.
            mTopMargin = (height - ctrlHeight) - (mCellWidth * N_CELLS_HIGH) - (mCellWidth * N_CELLS_MARGIN);
        }
        
        
        // Populates the array of left/top positions from the variables given
        for (int cellRow = 0; cellRow < N_CELLS_HIGH; cellRow++)
        {
            // Rows start one cell below the margin, so row 0 is at mTopMargin + mCellWidth, 350 in
            // the 700 by 1200 example.
            int top = (cellRow + N_CELLS_MARGIN) * mCellWidth + mTopMargin;
            
            for (int cellCol = 0; cellCol < N_CELLS_WIDE; cellCol++)
            {
                // Columns also start one cell in, so with a 50 px cell column 0 is at x 50 and
                // column 12 at x 650.
                int left = ((cellCol + N_CELLS_MARGIN) * mCellWidth);
                
                // Indexed [column][row], that is [x][y], which is how convertCellPositionToPixels
                // reads it.
                mCellPositions[cellCol][cellRow] = new Point(left, top);
            }
        }
        
        
        // Initialize others
        int outerWallOffset = mCellWidth / 2;
        // Inner walls reach a third of a cell past their end cells on every side, so a one-row
        // wall is about two thirds of a cell thick: 32 px for a 50 px cell, since 50 / 3 = 16.
        int innerWallOffset = mCellWidth / 3;
        
        // Creates the rectangles of the outer wall and the inner walls of the grid
        Point startCoord = new Point();
        // These are replaced by the new Points returned below, so later passes of the loop write
        // into the returned objects.
        Point stopCoord = new Point();
        
        for (int wall = 0; wall < N_WALLS; wall++)
        {
            // Converts the wall's start/stop cells to pixels
            startCoord.x = mWallPositions[(wall * 4)];
            startCoord.y = mWallPositions[(wall * 4) + 1];
            stopCoord.x = mWallPositions[(wall * 4) + 2];
            stopCoord.y = mWallPositions[(wall * 4) + 3];
            // Example: the first inner wall (1, 1)-(2, 1), with a 50 px cell and a 300 px margin,
            // maps to (100, 400) and (150, 400), which gives a rectangle from (84, 384) to (166,
            // 416).
            startCoord = convertCellPositionToPixels(startCoord);
            stopCoord = convertCellPositionToPixels(stopCoord);
            
            // Adjusts the start/stop points (the outer wall lies further out)
            if (wall == 0)
            {
                // The outer wall moves out by half a cell, so it runs midway between the outermost
                // cells and the margin: (25, 325) to (675, 975) in the 700 by 1200 example.
                mWall[wall] = new RectF();
                mWall[wall].left   = startCoord.x - outerWallOffset;
                mWall[wall].top    = startCoord.y - outerWallOffset;
                mWall[wall].right  = stopCoord.x + outerWallOffset;
                mWall[wall].bottom = stopCoord.y + outerWallOffset;
            }
            else
            {
                mWall[wall] = new RectF();
                mWall[wall].left   = startCoord.x - innerWallOffset;
                mWall[wall].top    = startCoord.y - innerWallOffset;
                mWall[wall].right  = stopCoord.x + innerWallOffset;
                mWall[wall].bottom = stopCoord.y + innerWallOffset;
            }
        }
        
        
        // Initialize the gate coords; each gate is a line along the outer edge of its gate cell
        
        // Uses top gate position to initialize the gate stops
        Point topGate = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
        // Two separate calls return two separate Points, so adjusting the start leaves the stop
        // untouched.
        mTopGateStart = convertCellPositionToPixels(topGate);
        mTopGateStop  = convertCellPositionToPixels(topGate);
        
        // Start gate (-x, -y)
        mTopGateStart.x -= (mCellWidth / 2);
        // Example: gate cell (6, 0) maps to (350, 350) with a 50 px cell; the start becomes (325,
        // 325) and the stop (375, 325), which lies on the outer wall's top edge.
        mTopGateStart.y -= (mCellWidth / 2);
        
        // Stop gate (+x, -y)
        mTopGateStop.x += (mCellWidth / 2);
        mTopGateStop.y -= (mCellWidth / 2);
        
        
        // Uses bottom gate position to initialize the gate stops
        topGate.x = BOTTOM_GATE_CELL_X;
        // The same Point is reused as input for the other three gates; none of the gate cells is
        // outside a gate, so the conversion does not alter it.
        topGate.y = BOTTOM_GATE_CELL_Y;
        mBottomGateStart = convertCellPositionToPixels(topGate);
        mBottomGateStop  = convertCellPositionToPixels(topGate);
        
        // Start gate (-x, +y)
        mBottomGateStart.x -= (mCellWidth / 2);
        // The bottom, left and right gates follow the same pattern: the line moves half a cell
        // outward and spreads half a cell either way along the wall.
        mBottomGateStart.y += (mCellWidth / 2);
        
        // Stop gate (+x, +y)
        mBottomGateStop.x += (mCellWidth / 2);
        mBottomGateStop.y += (mCellWidth / 2);
        
        
        // Uses left gate position to initialize the gate stops
        topGate.x = LEFT_GATE_CELL_X;
        topGate.y = LEFT_GATE_CELL_Y;
        mLeftGateStart = convertCellPositionToPixels(topGate);
        mLeftGateStop  = convertCellPositionToPixels(topGate);
        
        // Start gate (-x, -y)
        mLeftGateStart.x -= (mCellWidth / 2);
        mLeftGateStart.y -= (mCellWidth / 2);
        
        // Stop gate (-x, +y)
        mLeftGateStop.x -= (mCellWidth / 2);
        mLeftGateStop.y += (mCellWidth / 2);
        
        
        // Uses right gate position to initialize the gate stops
        topGate.x = RIGHT_GATE_CELL_X;
        topGate.y = RIGHT_GATE_CELL_Y;
        mRightGateStart = convertCellPositionToPixels(topGate);
        mRightGateStop  = convertCellPositionToPixels(topGate);
        
        // Start gate (+x, -y)
        mRightGateStart.x += (mCellWidth / 2);
        mRightGateStart.y -= (mCellWidth / 2);
        
        // Stop gate (+x, +y)
        mRightGateStop.x += (mCellWidth / 2);
        mRightGateStop.y += (mCellWidth / 2);
    }
    
    
    /**
     * Draws in a fixed order: outer frame, filled inner walls, then gate lines; the gates must
     * come after the frame or the blue stroke would cover them.
     */
    @Override
    public void draw(Canvas canvas)
    {
        // Draws the outer wall
        canvas.drawRoundRect(mWall[0], mWallRadius, mWallRadius, mOuterWallPaint);
        
        // Draws the rest of the walls
        for (int wall = 1; wall < N_WALLS; wall++)
        {
            // Every inner wall uses the same corner radius as the frame.
            canvas.drawRoundRect(mWall[wall], mWallRadius, mWallRadius, mInnerWallPaint);
        }
        
        // Draws the top gate
        canvas.drawLine(mTopGateStart.x, mTopGateStart.y, mTopGateStop.x, mTopGateStop.y, mGatePaint);
        
        // Draws the bottom gate
        canvas.drawLine(mBottomGateStart.x, mBottomGateStart.y, mBottomGateStop.x, mBottomGateStop.y, mGatePaint);
        
        // Draws the left gate
        canvas.drawLine(mLeftGateStart.x, mLeftGateStart.y, mLeftGateStop.x, mLeftGateStop.y, mGatePaint);
        
        // Draws the right gate
        canvas.drawLine(mRightGateStart.x, mRightGateStart.y, mRightGateStop.x, mRightGateStop.y, mGatePaint);
    }
    
    
    
    //------------------------------------------------------------------------
    // Public Methods
    
    @Override
    public Point convertCellPositionToPixels(Point position)
    {
        // Cells just outside a gate are "off" the grid and get translated to on-screen coords
        // one cell beyond the gate cell
        Point coordinates = new Point(0, 0);
        
        // Looks up a cell's pixel point in the table built by init. A cell just past a gate is
        // first clamped to its gate cell, looked up, then moved one cell width outward, and the
        // caller's Point is set back to its off-grid value. Any other out-of-range cell, or a call
        // before init, is caught and logged and yields (0, 0). Each call returns a new Point.
        boolean aboveTopOfGrid  = false;
        boolean belowGridBottom = false;
        boolean leftOfGrid      = false;
        boolean rightOfGrid     = false;
        
        // Above top gate
        if (isCellAboveTopGate(position))
        {
            // Syncs to actual position on grid for easy math immediately below
            aboveTopOfGrid = true;
            // Example: (6, -1) is clamped to (6, 0), looked up as (350, 350), shifted to (350,
            // 300), and then set back to (6, -1).
            position.y = 0;
        }
        else if (isCellBelowBottomGate(position))
        {
            // Syncs to actual position on grid for easy math immediately below
            belowGridBottom = true;
            position.y = N_CELLS_HIGH - 1;
        }
        else if (isCellLeftOfLeftGate(position))
        {
            // Syncs to actual position on grid for easy math immediately below
            leftOfGrid = true;
            position.x = 0;
        }
        else if (isCellRightOfRightGate(position))
        {
            // Syncs to actual position on grid for easy math immediately below
            rightOfGrid = true;
            position.x = N_CELLS_WIDE - 1;
        }
        
        
        // Gets the actual coordinates
        try
        {
            // For an index outside 0 to 12 the array access throws, and the catch below handles
            // it.
            coordinates.x = mCellPositions[position.x][position.y].x;
            coordinates.y = mCellPositions[position.x][position.y].y;
        }
        catch (Exception ex)
        {
            // The coordinates keep their starting (0, 0) here, so the caller gets that point
            // instead of an exception.
            Log.e("Grid.convertCellPositionToCoords()", "Array Out of Bounds Exception");
        }
        
        
        // Deals with "off" the grid by stuffing the actual coords back in
        if (aboveTopOfGrid)
        {
            // Sets coordinates to off-grid equivalent and position back to NO MANS LAND
            coordinates.y = coordinates.y - mCellWidth;
            position.y = -1;
        }
        else if (belowGridBottom)
        {
            // Sets coordinates to off-grid equivalent and position back to NO MANS LAND
            coordinates.y = coordinates.y + mCellWidth;
            // Example: (6, 13) ends one cell below the bottom gate cell's point and keeps y = 13.
            position.y = N_CELLS_HIGH;
        }
        else if (leftOfGrid)
        {
            // Sets coordinates to off-grid equivalent and position back to NO MANS LAND
            coordinates.x = coordinates.x - mCellWidth;
            // Example: (-1, 6) ends one cell left of the left gate cell's point and keeps x = -1.
            position.x = -1;
        }
        else if (rightOfGrid)
        {
            // Sets coordinates to off-grid equivalent and position back to NO MANS LAND
            coordinates.x = coordinates.x + mCellWidth;
            position.x = N_CELLS_WIDE;
        }
        
        
        // Return the stuff
        return coordinates;
    }
    
    
    /**
     * True only for cells inside the 13 by 13 bounds that are not in mWallCells; gate cells count
     * as on the grid, while the four cells beyond the gates do not.
     */
    @Override
    public boolean isCellOnGrid(Point position)
    {
        boolean onGrid = false;
        
        // First make sure the cell in question is inside the total grid area
        if ((position.x >= 0) && (position.y >= 0) && (position.x < N_CELLS_WIDE) && (position.y < N_CELLS_HIGH))
        {
            // The bounds check sets the starting result; the wall scan below can only clear it.
            onGrid = true;
        }
        
        // Loops through the wall cells of the maze
        // ...and toggle "onGrid" to false if position is on a wall cell
        for (int wallCell = 0; wallCell < N_WALL_CELLS; wallCell++)
        {
            // Point.equals(int, int) compares both coordinates of the given Point.
            if (position.equals(mWallCells[wallCell].x, mWallCells[wallCell].y))
            {
                onGrid = false;
                break;
            }
        }
        
        // Example: (6, 3) lies on the vertical wall from (6, 1) to (6, 5) and gives false; (7, 3)
        // is open and gives true.
        return onGrid;
    }

    
    /**
     * True for the four cells one step outward from a gate, (6, -1), (6, 13), (-1, 6) and (13, 6),
     * and false for all others, the gate cells included.
     */
    @Override
    public boolean isCellOutsideAGate(Point position)
    {
        boolean outsideGate = false;
        
        // Checks each of the four gates
        if (isCellAboveTopGate(position))
        {
            outsideGate = true;
        }
        else if (isCellBelowBottomGate(position))
        {
            outsideGate = true;
        }
        else if (isCellLeftOfLeftGate(position))
        {
            outsideGate = true;
        }
        else if (isCellRightOfRightGate(position))
        {
            outsideGate = true;
        }
        
        return outsideGate;
    }
    
    
    @Override
    public boolean isCellAboveTopGate(Point position)
    {
        boolean aboveGate = false;
        
        // Only the single cell directly above the top gate counts; other cells with y = -1 do not.
        if ((position.x == TOP_GATE_CELL_X) && (position.y == (TOP_GATE_CELL_Y - 1)))
        {
            aboveGate = true;
        }
        
        return aboveGate;
    }


    @Override
    public boolean isCellBelowBottomGate(Point position)
    {
        boolean belowGate = false;
        
        // With BOTTOM_GATE_CELL_Y = 12, this matches only (6, 13).
        if ((position.x == BOTTOM_GATE_CELL_X) && (position.y == (BOTTOM_GATE_CELL_Y + 1)))
        {
            belowGate = true;
        }
        
        return belowGate;
    }
    
    
    @Override
    public boolean isCellLeftOfLeftGate(Point position)
    {
        boolean leftOfGate = false;
        
        // Matches only (-1, 6).
        if ((position.x == (LEFT_GATE_CELL_X - 1)) && (position.y == LEFT_GATE_CELL_Y))
        {
            leftOfGate = true;
        }
        
        return leftOfGate;
    }
    

    @Override
    public boolean isCellRightOfRightGate(Point position)
    {
        boolean rightOfGate = false;
        
        // Matches only (13, 6), one past the last column.
        if ((position.x == (RIGHT_GATE_CELL_X + 1)) && (position.y == RIGHT_GATE_CELL_Y))
        {
            rightOfGate = true;
        }
        
        return rightOfGate;
    }
    
    

    //------------------------------------------------------------------------
    // Accessors
    
    @Override
    public int getCellWidth()
    {
        // Zero until init has run.
        return mCellWidth;
    }


    /**
     * The grid size is fixed and does not depend on the canvas.
     */
    @Override
    public int getNumberCellsWide()
    {
        return N_CELLS_WIDE;
    }


    @Override
    public int getNumberCellsHigh()
    {
        return N_CELLS_HIGH;
    }
    
    
    @Override
    public Point getTopGatePosition()
    {
        // A new Point on each call, so a caller can change it without touching the grid's
        // constants.
        Point gatePosition = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
        
        return gatePosition;
    }
    
    
    @Override
    public Point getBottomGatePosition()
    {
        Point gatePosition = new Point(BOTTOM_GATE_CELL_X, BOTTOM_GATE_CELL_Y);
        
        return gatePosition;
    }
    
    
    @Override
    public Point getLeftGatePosition()
    {
        Point gatePosition = new Point(LEFT_GATE_CELL_X, LEFT_GATE_CELL_Y);
        
        return gatePosition;
    }
    
    
    @Override
    public Point getRightGatePosition()
    {
        Point gatePosition = new Point(RIGHT_GATE_CELL_X, RIGHT_GATE_CELL_Y);
        
        return gatePosition;
    }
    
    
    /**
     * Monster numbers start at 1; any other number matches no case and gets (0, 0) from the
     * default Point.
     */
    @Override
    public Point getMonsterStartPosition(int monsterNum)
    {
        Point startPosition = new Point();
        
        switch (monsterNum)
        {
            // (6, 6)
            case 1:
                startPosition.x = MONSTER_POSITION_1_X;
                startPosition.y = MONSTER_POSITION_1_Y;
                break;
                
            // (7, 6)
            case 2:
                startPosition.x = MONSTER_POSITION_2_X;
                startPosition.y = MONSTER_POSITION_2_Y;
                break;
                
            // (5, 6)
            case 3:
                startPosition.x = MONSTER_POSITION_3_X;
                startPosition.y = MONSTER_POSITION_3_Y;
                break;
                
            // (4, 6)
            case 4:
                startPosition.x = MONSTER_POSITION_4_X;
                startPosition.y = MONSTER_POSITION_4_Y;
                break;
        }
        
        return startPosition;
    }
    
    
    @Override
    public Point getPowerCellPosition()
    {
        // The same cell as monster 1's start position.
        Point powerCellPosition = new Point(POWER_CELL_X, POWER_CELL_Y);
        
        return powerCellPosition;
    }

}

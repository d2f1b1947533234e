/*
 * Lays out and paints a fixed 13 by 13 cell maze on an Android canvas and answers cell queries
 * about it. The constructor prepares the paints and the list of blocked cells. init must run next,
 * once the canvas size is known: it sizes the cells, fills the cell-to-pixel table, and derives
 * the wall rectangles and the four gate line segments from that table. draw then paints only from
 * those precomputed values. convertCellPositionToPixels reads the table for any cell, including
 * the four virtual cells one step beyond each gate, while the isCell methods test cells against
 * the wall list, the grid bounds and those exit cells.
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
 * Implements the BaseGrid drawing and cell-query methods for this single layout; every cell
 * coordinate here is (x, y) with x the column.
 */
public class Grid9 extends BaseGrid {

    // Private Constants
    private static final int CELL_RADIUS_DIVIDER = 5;
    //
    private static final int N_CELLS_MARGIN = 1;
    /**
     * Eleven cells plus one margin cell on each side gives 13 in each direction, with indices 0 to
     * 12; rows and columns 0 and 12 lie inside the outer wall rectangle and are not wall cells.
     */
    private static final int N_CELLS_HIGH = 11 + 2 * N_CELLS_MARGIN;
    private static final int N_CELLS_WIDE = 11 + 2 * N_CELLS_MARGIN;
    /**
     * Length of mWallCells; the count includes repeated corner cells, such as (1, 1) at entries 0
     * and 10.
     */
    private static final int N_WALL_CELLS = 68;
    /**
     * Stroke width in density-independent units; the constructor scales it by the display density.
     */
    private static final int LINE_WIDTH = 3;
    //
    // for now fix the number of walls
    private static final int N_WALLS = 21;
    //
    private static final int MONSTER_POSITION_1_X = N_CELLS_WIDE / 2;
    /**
     * With 13 cells, N_CELLS_WIDE / 2 and N_CELLS_HIGH / 2 are both 6, so the four monsters start
     * in row 6 at columns 6, 7, 5 and 4.
     */
    private static final int MONSTER_POSITION_1_Y = N_CELLS_HIGH / 2;
    private static final int MONSTER_POSITION_2_X = N_CELLS_WIDE / 2 + 1;
    private static final int MONSTER_POSITION_2_Y = N_CELLS_HIGH / 2;
    private static final int MONSTER_POSITION_3_X = N_CELLS_WIDE / 2 - 1;
    private static final int MONSTER_POSITION_3_Y = N_CELLS_HIGH / 2;
    private static final int MONSTER_POSITION_4_X = N_CELLS_WIDE / 2 - 2;
    private static final int MONSTER_POSITION_4_Y = N_CELLS_HIGH / 2;
    //
    private static final int TOP_GATE_CELL_X = N_CELLS_WIDE / 2;
    /**
     * Each gate is the middle cell of one edge row or column: top (6, 0), bottom (6, 12), left (0,
     * 6) and right (12, 6).
     */
    private static final int TOP_GATE_CELL_Y = 0;
    private static final int BOTTOM_GATE_CELL_X = N_CELLS_WIDE / 2;
    private static final int BOTTOM_GATE_CELL_Y = N_CELLS_HIGH - 1;
    private static final int LEFT_GATE_CELL_X = 0;
    private static final int LEFT_GATE_CELL_Y = N_CELLS_HIGH / 2;
    private static final int RIGHT_GATE_CELL_X = N_CELLS_WIDE - 1;
    private static final int RIGHT_GATE_CELL_Y = N_CELLS_HIGH / 2;
    //
    private static final int POWER_CELL_X = N_CELLS_WIDE / 2;
    /**
     * The power cell is (6, 6), the same cell as monster 1's start.
     */
    private static final int POWER_CELL_Y = N_CELLS_HIGH / 2;

    // Private Instance Variables
    private int mCellWidth;
    /**
     * Pixel offset added to every cell's y position; set by init.
     */
    private int mTopMargin;
    /**
     * Pixel centre of each cell, indexed [x][y]; the entries stay null until init fills them.
     */
    private Point[][] mCellPositions = new Point[N_CELLS_WIDE][N_CELLS_HIGH];
    /**
     * End points, in pixels, of the black line drawn across the outer wall at each gate.
     */
    private Point mTopGateStart, mTopGateStop;
    private Point mBottomGateStart, mBottomGateStop;
    private Point mLeftGateStart, mLeftGateStop;
    private Point mRightGateStart, mRightGateStop;

    // outer wall
    private int mWallRadius;
    /**
     * Index 0 is the outer wall outline and indices 1 to 20 are filled inner blocks; init builds
     * all of them.
     */
    private RectF[] mWall = new RectF[N_WALLS];
    // FIXME  This is not clever.  Think about other implementation options!
    private int[] mWallPositions = new int[N_WALLS * 4] ; // array of wall positions as pairs of (x,y) coords (total of 4 entries per wall)
    {
        // Four entries per wall: start column, start row, stop column, stop row, in cells. Wall 0
        // spans (0, 0) to (12, 12). Walls 17 to 20 start and stop on the same cell, so each is a
        // single-cell block at (5, 5), (5, 7), (7, 5) or (7, 7).
        mWallPositions[0] = 0; mWallPositions[1] = 0; mWallPositions[2] = 12; mWallPositions[3] = 12;
        mWallPositions[4] = N_CELLS_MARGIN; mWallPositions[5] = N_CELLS_MARGIN; mWallPositions[6] = 5; mWallPositions[7] = N_CELLS_MARGIN;
        mWallPositions[8] = 7; mWallPositions[9] = N_CELLS_MARGIN; mWallPositions[10] = 11; mWallPositions[11] = N_CELLS_MARGIN;
        mWallPositions[12] = N_CELLS_MARGIN; mWallPositions[13] = N_CELLS_MARGIN; mWallPositions[14] = N_CELLS_MARGIN; mWallPositions[15] = 5;
        mWallPositions[16] = N_CELLS_MARGIN; mWallPositions[17] = 7; mWallPositions[18] = N_CELLS_MARGIN; mWallPositions[19] = 11;
        mWallPositions[20] = N_CELLS_MARGIN; mWallPositions[21] = 11; mWallPositions[22] = 5; mWallPositions[23] = 11;
        mWallPositions[24] = 7; mWallPositions[25] = 11; mWallPositions[26] = 11; mWallPositions[27] = 11;
        mWallPositions[28] = 11; mWallPositions[29] = N_CELLS_MARGIN; mWallPositions[30] = 11; mWallPositions[31] = 5;
        mWallPositions[32] = 11; mWallPositions[33] = 7; mWallPositions[34] = 11; mWallPositions[35] = 11;
        mWallPositions[36] = 3; mWallPositions[37] = 3; mWallPositions[38] = 5; mWallPositions[39] = 3;
        mWallPositions[40] = 7; mWallPositions[41] = 3; mWallPositions[42] = 9; mWallPositions[43] = 3;
        mWallPositions[44] = 3; mWallPositions[45] = 3; mWallPositions[46] = 3; mWallPositions[47] = 5;
        mWallPositions[48] = 3; mWallPositions[49] = 7; mWallPositions[50] = 3; mWallPositions[51] = 9;
        mWallPositions[52] = 3; mWallPositions[53] = 9; mWallPositions[54] = 5; mWallPositions[55] = 9;
        mWallPositions[56] = 7; mWallPositions[57] = 9; mWallPositions[58] = 9; mWallPositions[59] = 9;
        mWallPositions[60] = 9; mWallPositions[61] = 3; mWallPositions[62] = 9; mWallPositions[63] = 5;
        mWallPositions[64] = 9; mWallPositions[65] = 7; mWallPositions[66] = 9; mWallPositions[67] = 9;
        mWallPositions[68] = 5; mWallPositions[69] = 5; mWallPositions[70] = 5; mWallPositions[71] = 5;
        mWallPositions[72] = 5; mWallPositions[73] = 7; mWallPositions[74] = 5; mWallPositions[75] = 7;
        mWallPositions[76] = 7; mWallPositions[77] = 5; mWallPositions[78] = 7; mWallPositions[79] = 5;
        mWallPositions[80] = 7; mWallPositions[81] = 7; mWallPositions[82] = 7; mWallPositions[83] = 7;
    }
    /**
     * Cells that isCellOnGrid rejects; they are the cells spanned by inner walls 1 to 20, and no
     * cell in column 6 or row 6 is listed, which leaves the openings through the inner walls.
     */
    private Point[] mWallCells = new Point[N_WALL_CELLS];
    private Paint mOuterWallPaint;
    private Paint mInnerWallPaint;
    private Paint mGatePaint;

    /**
     * Builds the three paints and the blocked-cell list; it needs no canvas, so all pixel geometry
     * waits for init.
     */
    public Grid9(Resources resources) {

        // Converts LINE_WIDTH from dp to pixels; at a density of 2.0 the stroke is 6 pixels.
        float lineWidth = resources.getDisplayMetrics().density * LINE_WIDTH;

        mOuterWallPaint = new Paint();
        // Draw with a thick blue
        mOuterWallPaint.setColor(Color.BLUE);
        mOuterWallPaint.setStyle(Paint.Style.STROKE);
        mOuterWallPaint.setStrokeWidth(lineWidth);

        mInnerWallPaint = new Paint();
        // Fill with blue
        mInnerWallPaint.setColor(Color.BLUE);
        mInnerWallPaint.setStyle(Paint.Style.FILL);
        mInnerWallPaint.setStrokeWidth(lineWidth);

        // Gates are drawn with this same width over the outer outline, so each black segment fully
        // covers the blue stroke where they meet.
        mGatePaint = new Paint();
        // Draw with black
        mGatePaint.setColor(Color.BLACK);
        mGatePaint.setStyle(Paint.Style.STROKE);
        mGatePaint.setStrokeWidth(lineWidth);

        // Cells that make up the walls (some overlap as part of rounded corners)
       // FIXME       this should be derived from mWallPositions !
        mWallCells[0] = new Point(1, 1); mWallCells[1] = new Point(2, 1); mWallCells[2] = new Point(3, 1);
        mWallCells[3] = new Point(4, 1); mWallCells[4] = new Point(5, 1); mWallCells[5] = new Point(7, 1);
        mWallCells[6] = new Point(8, 1); mWallCells[7] = new Point(9, 1); mWallCells[8] = new Point(10, 1);
        mWallCells[9] = new Point(11, 1); mWallCells[10] = new Point(1, 1); mWallCells[11] = new Point(1, 2);
        mWallCells[12] = new Point(1, 3); mWallCells[13] = new Point(1, 4); mWallCells[14] = new Point(1, 5);
        mWallCells[15] = new Point(1, 7); mWallCells[16] = new Point(1, 8); mWallCells[17] = new Point(1, 9);
        mWallCells[18] = new Point(1, 10); mWallCells[19] = new Point(1, 11); mWallCells[20] = new Point(1, 11);
        mWallCells[21] = new Point(2, 11); mWallCells[22] = new Point(3, 11); mWallCells[23] = new Point(4, 11);
        mWallCells[24] = new Point(5, 11); mWallCells[25] = new Point(7, 11); mWallCells[26] = new Point(8, 11);
        mWallCells[27] = new Point(9, 11); mWallCells[28] = new Point(10, 11); mWallCells[29] = new Point(11, 11);
        mWallCells[30] = new Point(11, 1); mWallCells[31] = new Point(11, 2); mWallCells[32] = new Point(11, 3);
        mWallCells[33] = new Point(11, 4); mWallCells[34] = new Point(11, 5); mWallCells[35] = new Point(11, 7);
        mWallCells[36] = new Point(11, 8); mWallCells[37] = new Point(11, 9); mWallCells[38] = new Point(11, 10);
        mWallCells[39] = new Point(11, 11); mWallCells[40] = new Point(3, 3); mWallCells[41] = new Point(4, 3);
        mWallCells[42] = new Point(5, 3); mWallCells[43] = new Point(7, 3); mWallCells[44] = new Point(8, 3);
        mWallCells[45] = new Point(9, 3); mWallCells[46] = new Point(3, 3); mWallCells[47] = new Point(3, 4);
        mWallCells[48] = new Point(3, 5); mWallCells[49] = new Point(3, 7); mWallCells[50] = new Point(3, 8);
        mWallCells[51] = new Point(3, 9); mWallCells[52] = new Point(3, 9); mWallCells[53] = new Point(4, 9);
        mWallCells[54] = new Point(5, 9); mWallCells[55] = new Point(7, 9); mWallCells[56] = new Point(8, 9);
        mWallCells[57] = new Point(9, 9); mWallCells[58] = new Point(9, 3); mWallCells[59] = new Point(9, 4);
        mWallCells[60] = new Point(9, 5); mWallCells[61] = new Point(9, 7); mWallCells[62] = new Point(9, 8);
        mWallCells[63] = new Point(9, 9); mWallCells[64] = new Point(5, 5); mWallCells[65] = new Point(5, 7);
        mWallCells[66] = new Point(7, 5); mWallCells[67] = new Point(7, 7);
    }

    /**
     * Computes all pixel geometry from the canvas size and from the height reserved below the maze
     * for controls; draw and every pixel conversion depend on it, and it overwrites the previous
     * geometry each time it runs.
     */
    @Override
    public void init(Canvas canvas, int controlPortraitHeight) {

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        double aspectRatio = (double) height / (double) width;
        // The width is split into 14 cell widths: 13 cells plus half a cell of margin on each
        // side. A 1400-pixel canvas gives 100-pixel cells and, with the divider 5, a corner radius
        // of 20.
        mCellWidth = (int) (width / (N_CELLS_WIDE + 1));
        mWallRadius = (int) (mCellWidth / CELL_RADIUS_DIVIDER);

        // Places the maze so that its bottom sits above the control area, with a gap below the
        // last row of half a cell when height/width is under 1.5 and of N_CELLS_MARGIN cells
        // otherwise. For a 1400 by 2400 canvas with 600 reserved, the ratio is about 1.71, so
        // mTopMargin = 2400 - 600 - 1300 - 100 = 400.
        if (aspectRatio < 1.5) {
            // This is only true for a klugy one-off tablet type devices
            mTopMargin = (int) (height - controlPortraitHeight - mCellWidth * N_CELLS_HIGH - mCellWidth / 2);
        } else {
            mTopMargin = (int) (height - controlPortraitHeight - mCellWidth * N_CELLS_HIGH - mCellWidth * N_CELLS_MARGIN);
        }

        int y_position, x_position;
        // Column x is centred at (x + 1) cell widths and row y at mTopMargin plus (y + 1) cell
        // widths. With 100-pixel cells and a margin of 400, (0, 0) maps to (100, 500) and (12, 12)
        // to (1300, 1700). The table must be filled before the walls and gates below, which read
        // it through convertCellPositionToPixels.
        for(int y = 0; y < N_CELLS_HIGH ; y++) {
            y_position = mTopMargin + (y + 1)*mCellWidth;
            for (int x = 0; x < N_CELLS_WIDE ; x++) {
                x_position = (x + 1)*mCellWidth;
                mCellPositions[x][y] = new Point(x_position, y_position);
            }
        }

        // ok! now the 21 walls
        int outerWallWidth = mCellWidth/2;
        // Rectangles extend past the centres of their end cells by half a cell for the outer wall,
        // which reaches into the surrounding margin, and by a third of a cell for inner walls,
        // which leaves corridor space between them.
        int innerWallWidth = mCellWidth/3;
        Point wall_cell_start = new Point();
        Point wall_cell_stop = new Point();

        // Each wall's start and stop cells are converted to pixel centres and padded outward. With
        // 100-pixel cells, wall 1 from (1, 1) to (5, 1) gets 33 pixels of padding from integer
        // division and becomes left 167, top 567, right 633, bottom 633; wall 0 becomes 50, 450,
        // 1350, 1750.
        for(int w = 0; w < N_WALLS; w++) {
            wall_cell_start.x = mWallPositions[w*4];
            wall_cell_start.y = mWallPositions[w*4 + 1];
            wall_cell_stop.x = mWallPositions[w*4 + 2];
            wall_cell_stop.y = mWallPositions[w*4 + 3];
            // The conversion returns a new Point, so these variables are reassigned, and the next
            // iteration writes into those returned Points rather than into mCellPositions.
            wall_cell_start = convertCellPositionToPixels(wall_cell_start);
            wall_cell_stop = convertCellPositionToPixels(wall_cell_stop);
            if(w==0) {
                mWall[w] = new RectF();
                mWall[w].left = wall_cell_start.x - outerWallWidth;
                mWall[w].top = wall_cell_start.y - outerWallWidth;
                mWall[w].right = wall_cell_stop.x + outerWallWidth;
                mWall[w].bottom = wall_cell_stop.y + outerWallWidth;
            } else {
                mWall[w] = new RectF();
                mWall[w].left = wall_cell_start.x - innerWallWidth;
                mWall[w].top = wall_cell_start.y - innerWallWidth;
                mWall[w].right = wall_cell_stop.x + innerWallWidth;
                mWall[w].bottom = wall_cell_stop.y + innerWallWidth;
            }
        }

        // Now determine the top gate position pixel
        Point top = new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y);
        // Two separate conversions give two independent Points, so moving the start does not move
        // the stop.
        mTopGateStart = convertCellPositionToPixels(top);
        mTopGateStop = convertCellPositionToPixels(top);
        // Now offset the pixel by 1/2 the cell width so the pair of pixels
        // are balanced either side of the center vertical line
        mTopGateStart.x -= mCellWidth/2;
        // Both ends sit half a cell above the gate cell centre, on the top edge of the outer wall,
        // and half a cell to either side, so the segment spans one cell width: for (6, 0) at (700,
        // 500) it runs from (650, 450) to (750, 450).
        mTopGateStart.y -= mCellWidth/2;
        mTopGateStop.x += mCellWidth/2;
        mTopGateStop.y -= mCellWidth/2;

        // Now determine the bottom gate position pixel
        top.x = BOTTOM_GATE_CELL_X;
        // The Point named top is reused for each remaining gate cell; the bottom segment lies half
        // a cell below row 12, on the bottom edge of the outer wall.
        top.y = BOTTOM_GATE_CELL_Y;
        mBottomGateStart = convertCellPositionToPixels(top);
        mBottomGateStop = convertCellPositionToPixels(top);
        // Now offset the pixel by 1/2 the cell width so the pair of pixels
        // are balanced either side of the center vertical line
        mBottomGateStart.x -= mCellWidth/2;
        mBottomGateStart.y += mCellWidth/2;
        mBottomGateStop.x += mCellWidth/2;
        mBottomGateStop.y += mCellWidth/2;

        // Now determine the left gate position pixel
        top.x = LEFT_GATE_CELL_X;
        top.y = LEFT_GATE_CELL_Y;
        mLeftGateStart = convertCellPositionToPixels(top);
        mLeftGateStop = convertCellPositionToPixels(top);
        // Now offset the pixel by 1/2 the cell width so the pair of pixels
        // are balanced either side of the center horizontal line
        mLeftGateStart.x -= mCellWidth/2;
        // The left and right segments are vertical, half a cell outside columns 0 and 12 on the
        // side edges of the outer wall, and span half a cell above and below the centre of row 6.
        mLeftGateStart.y -= mCellWidth/2;
        mLeftGateStop.x -= mCellWidth/2;
        mLeftGateStop.y += mCellWidth/2;

        // Now determine the right gate position pixel
        top.x = RIGHT_GATE_CELL_X;
        top.y = RIGHT_GATE_CELL_Y;
        mRightGateStart = convertCellPositionToPixels(top);
        mRightGateStop = convertCellPositionToPixels(top);
        // Now offset the pixel by 1/2 the cell width so the pair of pixels
        // are balanced either side of the center horizontal line
        mRightGateStart.x += mCellWidth/2;
        mRightGateStart.y -= mCellWidth/2;
        mRightGateStop.x += mCellWidth/2;
        mRightGateStop.y += mCellWidth/2;
    }

    /**
     * Uses only what init computed; before init the gate fields are null, and reading their
     * coordinates throws.
     */
    @Override
    public void draw(Canvas canvas) {
        // Outer wall line paint
        canvas.drawRoundRect(mWall[0], mWallRadius, mWallRadius, mOuterWallPaint);
        // Inner wall fill paint
        for(int w = 1; w < N_WALLS; w++) {
            canvas.drawRoundRect(mWall[w], mWallRadius, mWallRadius, mInnerWallPaint);
        }
        // Gate opening paints
        canvas.drawLine(mTopGateStart.x, mTopGateStart.y, mTopGateStop.x, mTopGateStop.y, mGatePaint);
        // Gate lines are drawn after the walls so that their black strokes overwrite the blue
        // outline at the four openings.
        canvas.drawLine(mBottomGateStart.x, mBottomGateStart.y, mBottomGateStop.x, mBottomGateStop.y, mGatePaint);
        canvas.drawLine(mLeftGateStart.x, mLeftGateStart.y, mLeftGateStop.x, mLeftGateStop.y, mGatePaint);
        canvas.drawLine(mRightGateStart.x, mRightGateStart.y, mRightGateStop.x, mRightGateStop.y, mGatePaint);
    }

    /**
     * Returns a new Point holding the pixel centre of a cell. A cell one step beyond a gate, such
     * as (6, -1), is clamped onto its gate cell to read the table, the result is then shifted one
     * cell width outward, and iPos is written back to its off-grid value. For 100-pixel cells, (6,
     * -1) gives (700, 400).
     */
    @Override
    public Point convertCellPositionToPixels(Point iPos) {
        Point coords = new Point(0, 0);

        // Determine if the cell lies outside a gate
        boolean position_is_outside_gate = false;
        boolean above_top_gate = false;
        boolean below_bottom_gate = false;
        boolean left_of_left_gate = false;
        boolean right_of_right_gate = false;
        // Only the four exact exit cells are clamped; any other out-of-range cell falls through to
        // the table lookup.
        if (isCellAboveTopGate(iPos)) {
            position_is_outside_gate = true;
            above_top_gate = true;
            iPos.y = TOP_GATE_CELL_Y;
        } else if (isCellBelowBottomGate(iPos)) {
            position_is_outside_gate = true;
            below_bottom_gate = true;
            iPos.y = BOTTOM_GATE_CELL_Y;
        } else if (isCellLeftOfLeftGate(iPos)) {
            position_is_outside_gate = true;
            left_of_left_gate = true;
            iPos.x = LEFT_GATE_CELL_X;
        } else if (isCellRightOfRightGate(iPos)) {
            position_is_outside_gate = true;
            right_of_right_gate = true;
            iPos.x = RIGHT_GATE_CELL_X;
        }

        // Now read the array position for the virtual cell
        try {
            // An index outside 0 to 12 throws here, as does a call before init while the entries
            // are still null; the catch logs it and the result stays (0, 0), because neither case
            // receives an outward offset.
            coords.x = mCellPositions[iPos.x][iPos.y].x;
            coords.y = mCellPositions[iPos.x][iPos.y].y;
        } catch (Exception e) {
            Log.e("Grid.convertCellPositionToCoords()","Array Out of Bounds Exception");
        }

        // Finally, if the virtual cell lies outside the gate,
        // then determine the pixel position as an offset from its gate
        if (position_is_outside_gate) {
            // Setting iPos back to -1, N_CELLS_HIGH or N_CELLS_WIDE undoes the clamp above, so the
            // caller's Point ends with the coordinates it passed.
            if (above_top_gate) {
                coords.y -= mCellWidth;
                iPos.y = -1;
            } else if (below_bottom_gate) {
                coords.y += mCellWidth;
                iPos.y = N_CELLS_HIGH;
            } else if (left_of_left_gate) {
                coords.x -= mCellWidth;
                iPos.x = -1;
            } else if (right_of_right_gate) {
                coords.x += mCellWidth;
                iPos.x = N_CELLS_WIDE;
            }
        }
        return coords;
    }

    /**
     * True only for cells within 0 to 12 on both axes that are not in mWallCells; the exit cells
     * beyond the gates return false.
     */
    @Override
    public boolean isCellOnGrid(Point iPos) {
        boolean on_grid = false;
        if((iPos.x >= 0) && (iPos.y >= 0) && (iPos.x < N_CELLS_WIDE) && (iPos.y < N_CELLS_HIGH)) {
            on_grid = true;
        }
        // A wall cell is never on the grid
        for(int i = 0; i<N_WALL_CELLS; i++){
            // Point.equals(int, int) compares the coordinates; duplicate entries in mWallCells
            // only cost extra comparisons.
            if(iPos.equals(mWallCells[i].x, mWallCells[i].y)){
                return false;
            }
        }
        return on_grid;
    }

    /**
     * True for exactly four cells, each one step past a gate: (6, -1), (6, 13), (-1, 6) and (13,
     * 6).
     */
    @Override
    public boolean isCellOutsideAGate(Point iPos) {
        boolean outside_a_gate = false;
        if (isCellAboveTopGate(iPos)) {
            outside_a_gate = true;
        } else if (isCellBelowBottomGate(iPos)) {
            outside_a_gate = true;
        } else if (isCellLeftOfLeftGate(iPos)) {
            outside_a_gate = true;
        } else if (isCellRightOfRightGate(iPos)) {
            outside_a_gate = true;
        }
        return outside_a_gate;
    }

    @Override
    public boolean isCellAboveTopGate(Point iPos) {
        boolean above_top_gate = false;
        if ((iPos.x == TOP_GATE_CELL_X) && (iPos.y == -1)) {
            above_top_gate = true;
        }
        return above_top_gate;
    }

    @Override
    public boolean isCellBelowBottomGate(Point iPos) {
        boolean below_bottom_gate = false;
        if ((iPos.x == BOTTOM_GATE_CELL_X) && (iPos.y == N_CELLS_HIGH)) {
            below_bottom_gate = true;
        }
        return below_bottom_gate;
    }

    @Override
    public boolean isCellLeftOfLeftGate(Point iPos) {
        boolean left_of_left_gate = false;
        if ((iPos.x == -1) && (iPos.y == LEFT_GATE_CELL_Y)) {
            left_of_left_gate = true;
        }
        return left_of_left_gate;
    }

    @Override
    public boolean isCellRightOfRightGate(Point iPos) {
        boolean right_of_right_gate = false;
        if ((iPos.x == N_CELLS_WIDE) && (iPos.y == RIGHT_GATE_CELL_Y)) {
            right_of_right_gate = true;
        }
        return right_of_right_gate;
    }

    /**
     * Zero until init runs.
     */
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

    /**
     * Each of these getters returns a fresh Point, so callers may change it without affecting the
     * gate constants.
     */
    @Override
    public Point getTopGatePosition() { return new Point(TOP_GATE_CELL_X, TOP_GATE_CELL_Y); }
    @Override
    public Point getBottomGatePosition() { return new Point(BOTTOM_GATE_CELL_X, BOTTOM_GATE_CELL_Y); }
    @Override
    public Point getLeftGatePosition() { return new Point(LEFT_GATE_CELL_X, LEFT_GATE_CELL_Y); }
    @Override
    public Point getRightGatePosition() { return new Point(RIGHT_GATE_CELL_X, RIGHT_GATE_CELL_Y); }

    /**
     * IDs 1 to 4 map to the start cells in row 6; any other ID matches no case and returns (0, 0).
     */
    @Override
    public Point getMonsterStartPosition (int monsterID) {
        Point monsterPoint = new Point();
        switch (monsterID) {
            case 1:
                monsterPoint.x = MONSTER_POSITION_1_X;
                monsterPoint.y = MONSTER_POSITION_1_Y;
                break;
            case 2:
                monsterPoint.x = MONSTER_POSITION_2_X;
                monsterPoint.y = MONSTER_POSITION_2_Y;
                break;
            case 3:
                monsterPoint.x = MONSTER_POSITION_3_X;
                monsterPoint.y = MONSTER_POSITION_3_Y;
                break;
            case 4:
                monsterPoint.x = MONSTER_POSITION_4_X;
                monsterPoint.y = MONSTER_POSITION_4_Y;
                break;
        }
        return monsterPoint;
    }

    @Override
    public Point getPowerCellPosition() {
        return new Point(POWER_CELL_X, POWER_CELL_Y);
    }
}

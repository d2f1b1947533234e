package com.game.pacdroid;

import android.graphics.Canvas;
import android.graphics.Point;

/**
 * Class which defines the interface to a grid. A grid is responsible for managing cell positions and how they relate
 * to each other and to actual pixel positions.
 */

public abstract class BaseGrid
{
   /**
   * Method used by the owner of this class to force it to set itself up.
   * @param canvas allows us to query variable like number of cells high and wide
   * @param cellWidth width of a cell in pixels
   */
   abstract public void init(Canvas canvas, int cellWidth);

   /**
   * Return the number of cells wide
   * @return number of cells wide
   */
   abstract public int getNumberCellsWide();

   /**
   * Return the number of cells high
   * @return number of cells high
   */
   abstract public int getNumberCellsHigh();

   /**
   * Return the width of a cell in pixels
   * @return width in pixels of a cell (always square)
   */
   abstract public int getCellWidth();

   /**
   * Find out if a cell is indeed on the grid
   * @param cell position of the cell in grid cell positions (on the grid when valued from 0 to n-1 where n is the number of cells high or wide)
   * @return true if cell is on the grid otherwise false
   */
   abstract public boolean isCellOnGrid(Point cell);

   /**
   * Find out if the cell is outside of a gate area
   * @param cell position of the cell in grid cell positions (on the grid when valued from 0 to n-1 where n is the number of cells high or wide)
   * @return true if cell is in between any of the gates an edges of the grid, otherwise false
   */
   abstract public boolean isCellOutsideAGate(Point cell);

   /**
   * Perform routine tests to determine the position at which a requested cell lies relative to the grid
   * @param cell position which is about to be tested
   * @return true if the cell is off to the left of the grid
   */
   abstract public boolean isCellLeftOfLeftGate(Point cell);

   /**
   * Perform routine tests to determine the position at which a requested cell lies relative to the grid
   * @param cell position which is about to be tested
   * @return true if the cell is off to the right of the grid
   */
   abstract public boolean isCellRightOfRightGate(Point cell);

   /**
   * Perform routine tests to determine the position at which a requested cell lies relative to the grid
   * @param cell position which is about to be tested
   * @return true if the cell is off to the top of the grid
   */
   abstract public boolean isCellAboveTopGate(Point cell);

   /**
   * Perform routine tests to determine the position at which a requested cell lies relative to the grid
   * @param cell position which is about to be tested
   * @return true if the cell is off to the bottom of the grid
   */
   abstract public boolean isCellBelowBottomGate(Point cell);

   /**
   * Obtain the position for the left gate
   * @return position for the left gate in cell coordinates
   */
   abstract public Point getLeftGatePosition();

   /**
   * Obtain the position for the right gate
   * @return position for the right gate in cell coordinates
   */
   abstract public Point getRightGatePosition();

   /**
   * Obtain the position for the top gate
   * @return position for the top gate in cell coordinates
   */
   abstract public Point getTopGatePosition();

   /**
   * Obtain the position for the bottom gate
   * @return position for the bottom gate in cell coordinates
   */
   abstract public Point getBottomGatePosition();

   /**
   * Obtain the position of a power cell on the grid.
   * @return position of a power cell in cell coordinates
   */
   abstract public Point getPowerCellPosition();

   /**
   * Obtain the position for the particular monster start position.
   * @param monster index of the monster
   * @return position for the monster position in cell coordinates
   */
   abstract public Point getMonsterStartPosition(int monster);

   /**
   * Convert a cell position on the grid (valued 0 to numberOfCellsWide-1) into pixel positions.
   * Pixel position refers to the center point of the cell on screen
   * @param cellPosition of a point on the conceptual grid (0 to numberOfCellsWide-1)
   * @return pixelPosition of the center of the cell
   */
   abstract public Point convertCellPositionToPixels(Point cellPosition);

   /**
   * Draw the grid
   * @param canvas to draw on
   */
   abstract public void draw(Canvas canvas);
}

package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;

/**
 * Class responsible for managing the apples on the grid.
 */
public class Apples
{
   /**
   * Access to the cell configuration is provided by an instance of this
   */
   private BaseGrid   mGrid;

   /**
   * Indicator to say whether the apple at the associate cell is still available
   * Set to true when the apple is to be displayed, false when no apple is there. 
   * First index is the column (x) and second index is the row (y)
   */
   private boolean apples[][];

   /**
   * A count of the number of apples remaining
   */
   private int mAppleCount;

   /**
   * Store a copy of the apple graphic
   */
   private Bitmap mAppleGraphic;

   /**
   * Store the apple width and height to save calling accessors repeatedly
   */
   private int mAppleWidth, mAppleHeight;

   /**
   * Constructor. Grid and saved apple state are passed in
   * @param appleGraphicResources is the resources object for the game, required for loading the apple graphic
   * @param grid defines how the cells are arranged on the game screen and how they relate to pixels (and vice versa).
   * @param state saved apple state (row by row), or null to fill every cell on the grid
   */
   public Apples(Resources appleGraphicResources, BaseGrid grid, boolean state[])
   {
      // Store the grid for later use
      mGrid = grid;

      // Create a bitmap of the apple image
      mAppleGraphic = BitmapFactory.decodeResource(appleGraphicResources, R.drawable.yellow_apple);

      // Initialise the apples array according to the grid configuration
      // The first index is the column and the second the row; every entry starts false.
      apples = new boolean[mGrid.getNumberCellsWide()][mGrid.getNumberCellsHigh()];

      mAppleCount = 0;
      if (state == null)
      {
         // No apples status provided so initialise the apples according to the grid configuration
         Point cell = new Point();
         // Only cells the grid reports as on the grid get an apple, and the count is built
         // alongside so it always matches the true entries.
         for (int height = 0; height < mGrid.getNumberCellsHigh(); height++)
         {
            for (int width = 0; width < mGrid.getNumberCellsWide(); width++)
            {
               cell.x = width;
               cell.y = height;
               if (mGrid.isCellOnGrid(cell))
               {
                  apples[width][height] = true;
                  mAppleCount++;
               }
               else
               {
                  apples[width][height] = false;
               }
            }
         }
      }
      else
      {
         // Replicate the state of the apples from the state array
         for (int height = 0; height < mGrid.getNumberCellsHigh(); height++)
         {
            for (int width = 0; width < mGrid.getNumberCellsWide(); width++)
            {
               // Saved state is row-major: index = row*width + column, e.g. on a 28-wide grid cell
               // (3,2) is state[59]. The array must hold at least width*height entries or this
               // throws.
               apples[width][height] = state[height*mGrid.getNumberCellsWide()+width];
               if (apples[width][height])
                  mAppleCount++;
            }
         }
      }

   }

   /**
   * Method used by the owner of this class to force it to set itself up.
   */
   public void init()
   {
      // The apple size should now be known so resize the bitmap accordingly
      int dimension = mGrid.getCellWidth();
      // Must run after the grid's init, since the cell width is only known then; the graphic is
      // scaled to one square cell.
      mAppleGraphic = Bitmap.createScaledBitmap(mAppleGraphic, dimension, dimension, true);
      mAppleWidth = mAppleGraphic.getWidth();
      mAppleHeight = mAppleGraphic.getHeight();
   }

   /**
   * This element should be at this position in the grid.
   * Check if an apple is there and remove if so.
   * @param cellPosition of the element in grid cell positions
   * @return true if there was an apple at the location, else false
   */
   public boolean consume(Point cellPosition)
   {
      // Cells outside a gate area never index the array, so positions beyond the grid edges are
      // rejected here rather than throwing.
      boolean present = false;
      // Check if there isn't an apple at this location (i.e. it's outside of a gate area) - return false straight away
      if (mGrid.isCellOutsideAGate(cellPosition))
         return (present);
      else
      {
         // Consuming the same cell twice only counts once, because the flag is cleared and the
         // count drops only while it is true.
         if (apples[cellPosition.x][cellPosition.y])
         {
            apples[cellPosition.x][cellPosition.y] = false;
            mAppleCount--;
            present = true;
         }
      }
      return (present);
   }

   /**
   * How many apples remaining.
   * Anymore and the game continues. 0 and the user has completed the current level.
   * @return number of apples left
   */
   public int howManyApplesRemaining()
   {
      return (mAppleCount);
   }

   /**
   * Get the state of the apples array.
   * Only intended use is for saving the game to persistent storage.
   */
   public boolean[] getState()
   {
      boolean state[] = new boolean[mGrid.getNumberCellsWide()*mGrid.getNumberCellsHigh()];

      for (int height = 0; height < mGrid.getNumberCellsHigh(); height++)
      {
         for (int width = 0; width < mGrid.getNumberCellsWide(); width++)
         {
            // Uses the same row-major layout the constructor reads, so a saved array restores to
            // the same cells.
            state[height*mGrid.getNumberCellsWide()+width] = apples[width][height];
         }
      }

      return state;
   }

   /**
   * Do the drawing here
   * @param canvas to draw on
   */
   public void draw(Canvas canvas)
   {
      // Iterate through each of the apples on the grid and draw the apple graphic for each of them.
      Point cell = new Point();
      for (int height = 0; height < mGrid.getNumberCellsHigh(); height++)
      {
         for (int width = 0; width < mGrid.getNumberCellsWide(); width++)
         {
            cell.x = width;
            cell.y = height;
            if (apples[width][height])
            {
               // The returned point replaces cell, but x and y are reset from the loop counters
               // before the next use, so later cells are unaffected.
               cell = mGrid.convertCellPositionToPixels(cell);
               // The bitmap is offset by half its size so it is centred on the cell's pixel
               // centre.
               canvas.drawBitmap(mAppleGraphic, (cell.x - (mAppleWidth/2)), (cell.y - (mAppleHeight/2)), null);
            }
         }
      }
   }
}

package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Class responsible for managing all aspects of game statistics.
 */

public class GameStatistics
{
   /**
   * Text size is TEXT_SIZE_MULTIPLIER times the width of the life symbol
   */
   private static final double TEXT_SIZE_MULTIPLIER = 0.7;

   /**
   * Access to the cell configuration is provided by an instance of this
   */
   private BaseGrid   mGrid;

   /**
   * Store a copy of the life graphic
   */
   private Bitmap mLifeSymbol;

   /**
   * Width of life symbol in pixels - used when drawing these
   */
   private int mSymbolWidth, mTextSize;

   /**
   * Aspect ration of the screen
   */
   private double mAspectRatio;

   /**
   * Current level and lives remaining
   */
   private int mLevel;
   /**
    * The constructor treats -1 as a request for LIVES_PER_LEVEL; any other value is used as given.
    */
   private int mLives;

   /**
   * Conventional thickness of lines
   */
   private static final int LINE_WIDTH = 1;

   /**
   * How many lives to start with
   */
   public static final int LIVES_PER_LEVEL = 3;

   /**
   * Something to draw the text with
   */
   private Paint mTextPaint;

   /**
   * Constructor.
   * @param resources is the resources object for the game, required for loading the life graphic
   * @param grid defines how the cells are arranged on the game screen and how they relate to pixels (and vice versa).
   * @param level current level
   * @param lives lives remaining, or -1 to start with LIVES_PER_LEVEL
   */
   public GameStatistics(Resources resources, BaseGrid grid, int level, int lives)
   {
      // Store the grid for later use
      mGrid = grid;

      // Note what level we're on
      mLevel = level;

      // Note how many lives are remaining
      if (lives == -1)
         mLives = LIVES_PER_LEVEL;
      else
         mLives = lives;

      // Create a bitmap of the player image
      mLifeSymbol = BitmapFactory.decodeResource(resources, R.drawable.pac_droid);

      // Initialise the paint to render the text
      mTextPaint = new Paint();
      mTextPaint.setColor(Color.WHITE);
      mTextPaint.setStyle(Paint.Style.FILL);
      mTextPaint.setStrokeWidth(LINE_WIDTH);
   }

   /**
   * Method used by the owner of this class to force it to set itself up.
   * @param canvas used to determine the screen aspect ratio
   */
   public void init(Canvas canvas)
   {
      // The life size should now be known
      int dimension = mGrid.getCellWidth();
      mLifeSymbol = Bitmap.createScaledBitmap(mLifeSymbol, dimension, dimension, true);

      // Scale down for narrower devices
      mAspectRatio = ((double) canvas.getHeight())/((double) canvas.getWidth());
      // Screens less than 1.5 times taller than wide get the life symbol at three quarters of a
      // cell, e.g. a 40 pixel cell becomes 30 pixels.
      if (mAspectRatio < 1.5)
      {
         mLifeSymbol = Bitmap.createScaledBitmap(mLifeSymbol, (mLifeSymbol.getWidth()*3)/4, (mLifeSymbol.getHeight()*3)/4, true);
      }
      mSymbolWidth = mLifeSymbol.getWidth();

      // Select the text size based on the size of the life symbol
      mTextSize = (int) (mSymbolWidth*TEXT_SIZE_MULTIPLIER);
      // Text is 0.7 of the symbol width, so a 30 pixel symbol gives 21 pixel text.
      mTextPaint.setTextSize(mTextSize);
   }

   /**
   * Do the drawing here
   * @param canvas to draw on
   */
   public void draw(Canvas canvas)
   {
      // Which level are we on?
      // Text is drawn with its baseline one text height down so it sits inside the top of the
      // screen.
      canvas.drawText("Level: " + mLevel, 0, mTextSize, mTextPaint);

      // How many lives are there left?
      for (int life = 1; life < mLives; life++)
      {
         // The loop starts at 1, so one fewer symbol than lives is shown; they run leftwards from
         // the right edge, one symbol width apart.
         canvas.drawBitmap(mLifeSymbol, (canvas.getWidth() - (mSymbolWidth*life)), 0, null);
      }
   }

   /**
   * A new level has been reached - mark this
   */
   public void incrementLevel()
   {
      mLevel++;
   }
   public int getLevel()
   {
      return mLevel;
   }

   /**
   * User has lost a life
   */
   public void decrementLives()
   {
      mLives--;
   }

   /**
   * How many lives are left?
   */
   public int livesRemaining()
   {
      return mLives;
   }
}

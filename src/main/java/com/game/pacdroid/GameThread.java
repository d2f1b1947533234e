package com.game.pacdroid;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Runs the game loop, calling the game's update about every 90 ms while play is enabled.
 */
class GameThread extends Thread
{
   /**
   * How long to wait between frame updates
   */
   private static final int UPDATE_INTERVAL = 90;

   /**
   * A game instance is maintained - this is called at regular intervals to update the game state
   */
   private PacDroidGame mGame;

   /**
   * Sleep interval each update
   */
   private long mSleepInterval;

   /**
   * This is what the game uses to get a reference to the user's screen canvas - needed for drawing
   */
   private SurfaceHolder mSurfaceHolder;

   /**
   * Coordinates of the user's current touch, reset to 0 when the touch is released
   */
   private int mX, mY;

   /**
    * This indicates whether the game is playing. Game will not be updated when false.
    */
   private volatile boolean mPlay;

   /**
   * Game is alive when true
   */
   private volatile boolean mRun = true;

   /**
   * Constructor.
   * @param surfaceHolder provides access to a canvas which this object will use for game rendering
   * @param game is the instance of the game
   * @param initialPlay setting, normally true
    */
   GameThread(SurfaceHolder surfaceHolder, PacDroidGame game, boolean initialPlay)
   {
      super("GameThread");
      mPlay = initialPlay;
      mSurfaceHolder = surfaceHolder;
      mGame = game;
      mY = 0;
      mX = 0;
   }

   /**
    * Releasing the touch resets the coordinates to 0,0, which the game receives on the following
    * frames.
    */
   public void updateTouchValues(int x, int y, int event)
   {
      if (event != MotionEvent.ACTION_UP)
      {
         mX = x;
         mY = y;
      }
      else
      {
         mX = 0;
         mY = 0;
      }
   }

   public void setGamePlay(boolean play)
   {
      mPlay = play;
   }

   public void exitThread()
   {
      // Cleared from another thread and read by the loop only once per frame, so the join can wait
      // up to one frame and its sleep.
      mRun = false;
      try
      {
         join();
      }
      catch (InterruptedException e)
      {
      }
   }

   @Override
   public void run()
   {
      while (mRun)
      {
         long start_ns = System.nanoTime();
         if (mPlay)
         {
            Canvas canvas = null;
            try
            {
               // lockCanvas can return null while the surface is unavailable, in which case the
               // frame is skipped but the loop keeps sleeping.
               canvas = mSurfaceHolder.lockCanvas();
               synchronized (mSurfaceHolder)
               {
                  if (canvas != null)
                  {
                     mGame.update(canvas, mX, mY);
                  }
               }
            }
            finally
            {
               if (canvas != null)
               {
                  // Unlocking sits in finally so the surface is posted even if update throws.
                  mSurfaceHolder.unlockCanvasAndPost(canvas);
               }
            }
         }
         long duration_ms = (System.nanoTime() - start_ns) / 1000000L;
         // Sleeps for whatever remains of the 90 ms interval; a frame taking 30 ms sleeps 60, and
         // an overrunning frame sleeps 0 rather than a negative time.
         mSleepInterval = UPDATE_INTERVAL - duration_ms;
         if (mSleepInterval < 0)
            mSleepInterval = 0;
         try
         {
            Thread.sleep(mSleepInterval);
         }
         catch (InterruptedException e)
         {
         }
      }
   }
}

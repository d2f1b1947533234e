package com.game.pacdroid;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class PacDroidSurfaceView  extends SurfaceView implements SurfaceHolder.Callback
{
	private SurfaceHolder mHolder;		// surface view holder
	private GameThread mGameThread;		// application main thread
	public PacDroidGame mGame;			// Pac Droid game
	private boolean mHasSurface;		// indicates when surface ready

	/**
	 * Constructor used to create a surface view instance
	 *  
	 * @param context -application context (from heritage view)
	 * @param attributes - set of attributes (from heritage view)
	 */
	public PacDroidSurfaceView(Context context, AttributeSet attributes)
	{
		super(context, attributes);
		
		// Register for events of interest for the surface holder 
		mHolder = getHolder();
		mHolder.addCallback(this);
		
		// set indication of whether or not the surface available
		mHasSurface = false;
		
		// The game is created with the view, so it outlives pause and resume; only the thread is
		// thrown away and rebuilt.
		mGame = new PacDroidGame(getResources());
	}
	
    /**
     * Necessary resume functionality - basically when activity brought
     * back to foreground
     * 
     * @param - play:  true if game to be playing, false otherwise
     * @param - handler: handler - which handles messages on main thread
     * @param - savedState : game state
     */
	public void resume(boolean play, Handler handler, Bundle savedState)
	{
		// only create game thread if none exists
		if ( mGameThread == null )
		{
			// create view and set up game parameters
			mGameThread = new GameThread(mHolder, mGame, play);
			mGame.setMessageHandler(handler); // message handler 
			// The saved state is applied only when a new thread is made, so a second resume while
			// a thread is running does not reload it.
			mGame.restoreState(savedState); // last saved state
		
			// if surface available, start loop. Otherwise, loop 
			// will start when surface is available
			if ( mHasSurface )
			{
				mGameThread.start();
			}
		}
	}
	
    /**
     * Necessary pause functionality - basically called when activity sent to
     * the background
     */
	public void pause()
	{
		// stop game thread
		if (mGameThread != null)
		{
			mGameThread.exitThread();
			// The reference is cleared because a stopped Java thread cannot be restarted; the next
			// resume has to build a fresh one.
			mGameThread = null;
		}
	}
	
	@Override
	/**
	 * Callback invoked when surface created 
	 */
	public void surfaceCreated(SurfaceHolder holder)
	{
		// indicate surface created
		mHasSurface = true;

		// if game thread exists, start run loop
		if ( mGameThread != null )
		{
			mGameThread.start();
		}
	}

	@Override
	/**
	 * Callback invoked when surface destroyed.
	 */
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// indicate surface no longer available
		mHasSurface = false;
				
		// Losing the surface stops the thread, because it can no longer draw.
		pause();
	}
	
	@Override
	/**
	 * dummy method that needs to be implemented
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}
	
    /**
     * Method just delegates its functionality to the game thread
     * 
     * @param play indicates if game playing
     */
	public void setGamePlay(boolean play)
	{
		// This assumes resume has made a thread; after pause the field is null.
		mGameThread.setGamePlay(play);
	}
	
    /**
     * Method just delegates its functionality to the game thread
     * 
     * @param x-coordinate event
     * @param y-coordinate event
     * @param action of touch
     */
	public void updateTouchValues(int x, int y, int action)
	{
		mGameThread.updateTouchValues(x, y, action);
	}
	
    /**
     * Public method invoked by main thread to resume 
     * game
     * 
     * @param upgradeMade - indication if upgrade to be 
     * made, if so next game level should be started
     */
	public void continueGame(boolean upgradeMade)
	{
		mGame.continueGame(upgradeMade);
	}
	
	/**
	 * Method to show application home/splash screen  
	 */
	public void showHomeScreen()
	{
		mGame.showHomeScreen();
	}
	
    /**
     * Public method to get game state, called by activity
     * to ascertain when home screen needs to be displayed
     * 
     * @return Game state
     */
	public int getGameState()
	{
		return mGame.getGameState();
	}
	
    /**
     * Public method to get saved game state, called by 
     * activity
     * 
     * @return saved state
     */
	public Bundle getSavedState()
	{
            return mGame.getSavedState();
	}
	
	/**
	 * Method to return game grid
	 * 
	 * @return game grid
	 */
	public BaseGrid getGrid()
	{
		return mGame.getGrid();
	}
} // PacDroidSurfaceView

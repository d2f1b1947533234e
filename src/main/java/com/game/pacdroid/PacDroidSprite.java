package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;

public class PacDroidSprite 
{
	private Bitmap mPacDroidSprite ;			// Pac Droid sprite
	private Bitmap mPacDroidSpriteMouthOpen;	// mouth open
	private Bitmap mPacDroidSpriteHead; 		// head
	private Bitmap mPacDroidSpriteBody; 		// body
	private Bitmap mPacDroidSpriteArm;			// arm
	private Bitmap mPacDroidSpriteLeg;			// leg
	private BaseGrid mGrid;						// game grid
	private Point mCellPosition;				// Pac Droid position
	private int mWidth;							// Pac Droid sprite width
	private int mHeight;						// Pac Droid sprite height
	private int mXDelta;						// x axis delta : used on repainting	
	private int mYDelta;						// y axis delta : used on repainting
	private int mDrawCount;						// drawing count : use to simulate Pac Droid mouth movement
	private boolean mMoveInProgress;			// Pac Droid move in progress		
	private boolean mExplodeMode;				// explosion mode
	private int mExplodeDelta;					// used to move all components outwards from centre of sprite
	private Matrix mExplodeMatrix;				// rotation used for explosion effect
	private static final int N_EXPLODE_DELTA = 20;		// used for explosion effect
	private int mCtrlEvent;						// used to move Pac Droid
	private boolean mVisible;					// false if Pac Droid not visible
	private int mSpeed;							// Pac Droid speed
	private static final int N_DELTA_FAST = 3;	// Pac Droid high speed value
	public static final int N_DELTA_SLOW = 4;	// Pac Droid low speed value
	private int mExplosionIncrement;			// explosion delta increment	
	private static final int EXPLOSION_SPEED = 4;// explosion speed

	/**
	 * 
	 * @param resources - application resources
	 * @param grid - background grid
	 * @param positionX - x cell position 
	 * @param positionY - y cell position
	 * @param speed - Pac Droid speed
	 */
    public PacDroidSprite(Resources resources, BaseGrid grid, int positionX, int positionY, int speed)
    {
		// set up Pac Droid bitmaps
		mPacDroidSprite = BitmapFactory.decodeResource(resources, R.drawable.pac_droid); 
		mPacDroidSpriteMouthOpen = BitmapFactory.decodeResource(resources, R.drawable.pac_droid_mouth_open); 
		mPacDroidSpriteHead = BitmapFactory.decodeResource(resources, R.drawable.pac_droid_head); 
		mPacDroidSpriteBody = BitmapFactory.decodeResource(resources, R.drawable.pac_droid_body); 
		mPacDroidSpriteArm = BitmapFactory.decodeResource(resources, R.drawable.pac_droid_arm); 
		mPacDroidSpriteLeg = BitmapFactory.decodeResource(resources, R.drawable.pac_droid_leg);
		// store background grid
		mGrid = grid; 						
		// A positionX of -1 means start just above the top gate, the same cell resetPosition uses;
		// positionY is then ignored.
		if ( positionX == -1 ) // Take account of small gap between gate position and grid
		{
			mCellPosition = new Point(mGrid.getTopGatePosition().x, mGrid.getTopGatePosition().y - 1);
		}
		else
		{
			mCellPosition = new Point(positionX, positionY);
		}
		mYDelta = 0;
		mXDelta = 0;
		mDrawCount = 0;
		mMoveInProgress = false;
		mExplodeMode = false;
		mExplodeDelta = 0;
		mExplodeMatrix = new Matrix();
		mVisible = true;
		mSpeed = speed;
    }
    
    /*
     * Method to set up Pac Droid.
     * Method scales them to size of cells based around device screen size
     */
    public void init()
    {
    	// set up Pac Droid components
		int cellWidth = mGrid.getCellWidth();
		// Every part is scaled to one cell square, so the explosion parts line up with the whole
		// sprite when drawn at the same corner.
		mPacDroidSprite =  Bitmap.createScaledBitmap(mPacDroidSprite, cellWidth, cellWidth, true);
		mPacDroidSpriteMouthOpen =  Bitmap.createScaledBitmap(mPacDroidSpriteMouthOpen, cellWidth, cellWidth, true);
		mPacDroidSpriteHead =  Bitmap.createScaledBitmap(mPacDroidSpriteHead, cellWidth, cellWidth, true);
		mPacDroidSpriteBody =  Bitmap.createScaledBitmap(mPacDroidSpriteBody, cellWidth, cellWidth, true);
		mPacDroidSpriteArm =  Bitmap.createScaledBitmap(mPacDroidSpriteArm, cellWidth, cellWidth, true);
		mPacDroidSpriteLeg =  Bitmap.createScaledBitmap(mPacDroidSpriteLeg, cellWidth, cellWidth, true);
	
		// these are used to work out the top left position of the Pac Droid sprite
		mWidth = mPacDroidSprite.getWidth();
		mHeight = mPacDroidSprite.getHeight();
		
		// Each explode() call moves parts this far; with EXPLOSION_SPEED 4 and a 40 pixel cell
		// that is 10 pixels. A cell under 4 pixels gives 0, and explode() then finishes on its
		// first call.
		mExplosionIncrement = cellWidth/EXPLOSION_SPEED;
    }
    
    /**
     * Draw Pac Droid based on its state
     * 
     * @param canvas - canvas Pac Droid is to be drawn on
     */
    public void draw(Canvas canvas) 
    {    	 	
    	// work out pixel point for drawing Pac Droid
		// The grid returns the cell centre, and the next two lines shift it to the top left corner
		// for drawBitmap.
		Point pixelPoint = mGrid.convertCellPositionToPixels(mCellPosition);
		// calculate top left position of Pac Droid sprite
		pixelPoint.x = pixelPoint.x - (mWidth / 2);
		pixelPoint.y = pixelPoint.y - (mHeight / 2);
		
		if ( mExplodeMode )
		{
			// The matrix is never reset, so each frame adds 36 degrees to the last; ten frames
			// make a full turn.
			mExplodeMatrix.preRotate(36.0F); // rotate bitmaps for this composite explosion
			// The rotated copies are rebuilt on every explosion frame, so each frame allocates
			// three new bitmaps.
			Bitmap headRotatebitmap = Bitmap.createBitmap(mPacDroidSpriteHead, 0, 0, 
					mPacDroidSprite.getWidth(), mPacDroidSprite.getHeight(), mExplodeMatrix, true);
			Bitmap armRotatebitmap = Bitmap.createBitmap(mPacDroidSpriteArm, 0, 0, 
					mPacDroidSprite.getWidth(), mPacDroidSprite.getHeight(), mExplodeMatrix, true);
			Bitmap legRotatebitmap = Bitmap.createBitmap(mPacDroidSpriteLeg, 0, 0, 
					mPacDroidSprite.getWidth(), mPacDroidSprite.getHeight(), mExplodeMatrix, true);
			
			// draw Pac Droid components
			canvas.drawBitmap(headRotatebitmap, pixelPoint.x, pixelPoint.y - mExplodeDelta, null);
			canvas.drawBitmap(mPacDroidSpriteBody, pixelPoint.x, pixelPoint.y, null);
			canvas.drawBitmap(armRotatebitmap, pixelPoint.x - mExplodeDelta, pixelPoint.y, null);
			canvas.drawBitmap(armRotatebitmap, pixelPoint.x + mExplodeDelta, pixelPoint.y, null);
			canvas.drawBitmap(legRotatebitmap, pixelPoint.x - mExplodeDelta, pixelPoint.y + mExplodeDelta, null);
			canvas.drawBitmap(legRotatebitmap, pixelPoint.x + mExplodeDelta, pixelPoint.y + mExplodeDelta, null);		
		}
		else if ( mVisible)
		{
	    	// draw Pac Droid depending on mouth state
			if ( (mDrawCount % 4 != 0 ) && ( mDrawCount % 4 != 1 ) )
			{
				canvas.drawBitmap(mPacDroidSpriteMouthOpen, pixelPoint.x + mXDelta, pixelPoint.y + mYDelta, null);
			}
			else
			{
				canvas.drawBitmap(mPacDroidSprite, pixelPoint.x + mXDelta, pixelPoint.y + mYDelta, null);
			}
			mDrawCount++;
		}
    }
    
	// set Pac Droid to be invisible
	public void setInvisible()
	{
		mVisible = false;
	}    

	/**
	 * Method to get Pac Droid cell position
	 * 
	 * @return Pac Droid cell position
	 */
	public Point getCellPosition()
	{
		return mCellPosition;
	}
	
	/**
	 * Method to get Pac Droid pixel position
	 * 
	 * @return Pac Droid pixel position
	 */
	public Point getPixelPosition()
	{
		Point point = new Point();
		// The pixel deltas are added so the result follows the sprite partway between cells, not
		// just the cell centre.
		point.x = mGrid.convertCellPositionToPixels(mCellPosition).x + mXDelta;
		point.y = mGrid.convertCellPositionToPixels(mCellPosition).y + mYDelta;
		
		return point;
	}
	
    /**
     * Method to reset Pac Droid position
     */
    public void resetPosition()
    {
    	mCellPosition.x = mGrid.getTopGatePosition().x;
    	mCellPosition.y = mGrid.getTopGatePosition().y - 1;// Take account of small gap between gate position and grid
    	mMoveInProgress = false;
    	mYDelta = 0;
    	mXDelta = 0;
    }
    
   /**
    * Method called to change Pac Droid position
    * 
    * @param ctrlEvent - control event pac Droid is to move in
    * @return - true if pac droid move complete, false otherwise
    */
    public boolean update(int ctrlEvent)
    {
    	// This is true only on the call that finishes a move, not on the call that starts it or on
    	// calls in between.
    	boolean moveComplete = false;
    	// evaluate if Pac Droid move in progress
    	// if move in progress then keep moving it until move is complete
    	// check if requested move is valid, if so then try start move
    	if (!mMoveInProgress)
    	{
    		// evaluate if move requested is valid
    		boolean moveValid= isMoveValid(ctrlEvent);
    		if (moveValid)
    		{
	        	// store control event for later moves
	    		mCtrlEvent = ctrlEvent;
	    		// mCtrlEvent is fixed once the move starts, so direction changes during a move are
	    		// ignored until the droid reaches the next cell.
	    		mMoveInProgress = move(mCtrlEvent);
    		}
    	}
    	else // move in progress
    	{
    		mMoveInProgress = move(mCtrlEvent);
    		if (!mMoveInProgress)
    		{
    			//move completed
    			moveComplete = true;
    		}
    	}
    	
    	return moveComplete;
    }

    /**
     * Method to a increase Pac Droid speed
     */
    public void setFastSpeed()
    {
    	mSpeed = N_DELTA_FAST;
    }
    
    /**
     * Method to set Pac Droid to default speed
     */
    public void setSlowSpeed()
    {
    	mSpeed = N_DELTA_SLOW;
    }
    
	/**
	 * Method to get Pac Droid speed
	 * 
	 * @return Pac Droid speed
	 */
	public int getSpeed()
	{
		return mSpeed;
	}
	
	/**
	 * Explosion Method : Pac Droid components move outwards
	 * from the centre of the sprite
	 * 
	 * @return true when explosion completed, false otherwise.
	 */
	public boolean explode()
	{
		boolean explodeComplete = false;
		
		mExplodeDelta+=mExplosionIncrement;
		// increase explode delta until limit reached, then end explosion
		if ( mExplodeDelta >= ( N_EXPLODE_DELTA * mExplosionIncrement ) )
		{
			explodeComplete = true;
			mExplodeDelta = 0;
			mExplodeMode = false;
		}
		else
		{
			mExplodeMode = true;
		}
		
		return explodeComplete;
	}
	
    /**
     * Method to evaluate if requested pac droid move is valid
     * 
     * @param ctrlEvent- the requested pac droid move
     * @return true if move if valid, false otherwise
     */
    private boolean isMoveValid(int ctrlEvent)
    {
    	boolean moveValid = false;
    	
    	Point point = new Point(mCellPosition);
    	// evaluate if move within a valid cell
    	switch(ctrlEvent)
    	{
    		case Controller.LEFT:
    		{
    			point.x = point.x - 1;
    			// A move is allowed into a grid cell or into a cell just outside a gate. Any
    			// ctrlEvent other than LEFT, RIGHT, UP or DOWN is refused.
    			if (mGrid.isCellOnGrid(point) || mGrid.isCellOutsideAGate(point))
    			{
    				moveValid=true;
    			}
    			break;
    		}
    		case Controller.RIGHT:
    		{
    			point.x = point.x + 1;
    			if (mGrid.isCellOnGrid(point) || mGrid.isCellOutsideAGate(point))
    			{
    				moveValid=true;
    			}
    			break;
    		}
    		case Controller.UP:
    		{
    			point.y = point.y - 1;
    			if (mGrid.isCellOnGrid(point) || mGrid.isCellOutsideAGate(point))
    			{
    				moveValid=true;
    			}
    			break;
    		}
    		case Controller.DOWN:
    		{
    			point.y = point.y + 1;
    			if (mGrid.isCellOnGrid(point) || mGrid.isCellOutsideAGate(point))
    			{
    				moveValid=true;
    			}
    			break;
    		}    		
    	}

		return moveValid;
    }
    
    /**
     * Method to move Pac Droid in requested control event direction
     * 
     * @param ctrlEvent - control event, players control of Pac Droid
     * @return true if move in progress, false otherwise
     */
    private boolean move(int ctrlEvent)
    {
    	boolean moveInProgress = false;
    	    	
    	// cell width to be used to work out pixel buckets
    	int cellWidth = mGrid.getCellWidth();
    	
    	// now see what button was pressed and perform move in requested direction
    	// although not visible to player, it is still actually moving around background 
    	// from cell to cell. This allows easy implementation of gate function
    	switch(ctrlEvent)
    	{
		case Controller.LEFT:
		{
			// move Pac Droid to left
			mXDelta = mXDelta - (cellWidth/mSpeed);
			// check if Pac Droid reached left hand gate
			if ( mCellPosition.equals(mGrid.getLeftGatePosition().x, mGrid.getLeftGatePosition().y))
			{
				// at least half way across cell ? if so then allow to leave through gate on other side
				if ( ( ( mXDelta ) * -1 ) >= (cellWidth/2) )
				{
					// Pac Droid at left hand gate, change cell position to other side of screen
					mCellPosition.x = mGrid.getRightGatePosition().x + 1;// +1 to take into account gap between grid and gate
					mCellPosition.y = mGrid.getRightGatePosition().y;
				}
			}

			// have we crossed a complete cell threshold yet ? 
			if ( ( ( mXDelta ) * -1 ) >= cellWidth )
			{
				// Yes, reset pixel bucket and update cell position
				mCellPosition.x = mCellPosition.x - 1;
				mXDelta = 0;
			}
			else // continue with move
			{
				moveInProgress = true;
			}
    		break;
		}
		case Controller.RIGHT:
		{
			// move Pac Droid to right
			mXDelta = mXDelta + (cellWidth/mSpeed);
			
			// check if Pac Droid reached right hand gate
			if ( mCellPosition.equals(mGrid.getRightGatePosition().x, mGrid.getRightGatePosition().y))
			{
				// at least half way across cell ? if so then allow to leave through gate on other side
				if ( ( ( mXDelta ) ) >= (cellWidth/2) )
				{
					// Pac Droid at right hand gate, change cell position to other side of screen
					mCellPosition.x = mGrid.getLeftGatePosition().x - 1;// -1 to take into account gap between grid and gate
					mCellPosition.y = mGrid.getLeftGatePosition().y;
				}
			}
			
			// have we crossed a complete cell threshold yet ? 
			if ( ( ( mXDelta ) ) >= cellWidth )
			{
				// Yes, reset pixel bucket and update cell position
				mCellPosition.x = mCellPosition.x + 1;
				mXDelta = 0;
			}
			else // continue with move
			{
				moveInProgress = true;
			}
    		break;
		}
		case Controller.UP:
		{
			// move Pac Droid up
			mYDelta = mYDelta - (cellWidth/mSpeed);
			
			// check if Pac Droid reached top gate
			if ( mCellPosition.equals(mGrid.getTopGatePosition().x, mGrid.getTopGatePosition().y))
			{
				// at least half way across cell ? if so then allow to leave through gate on other side
				if ( ( ( mYDelta ) * -1 ) >= (cellWidth/2) )
				{
					// Pac Droid at top gate, change cell position to other side of screen
					mCellPosition.x = mGrid.getBottomGatePosition().x;
					mCellPosition.y = mGrid.getBottomGatePosition().y + 1;// +1 to take into account gap between grid and gate
				}
			}
			
			// have we crossed a complete cell threshold yet ? 
			if ( ( ( mYDelta ) * -1 ) >= cellWidth )
			{
				// Yes, reset pixel bucket and update cell position
				mCellPosition.y = mCellPosition.y - 1;
				mYDelta = 0;
			}
			else // continue with move
			{
				moveInProgress = true;
			}
    		break;
		}
		case Controller.DOWN:
		{
			// move Pac Droid down
			mYDelta = mYDelta + (cellWidth/mSpeed);
			
			// check if Pac Droid reached bottom gate
			if ( mCellPosition.equals(mGrid.getBottomGatePosition().x, mGrid.getBottomGatePosition().y))
			{
				// at least half way across cell ? if so then allow to leave through gate on other side
				if ( ( ( mYDelta ) ) >= (cellWidth/2) )
				{
					// Pac Droid at bottom gate, change cell position to other side of screen
					mCellPosition.x = mGrid.getTopGatePosition().x;
					mCellPosition.y = mGrid.getTopGatePosition().y - 1;// -1 to take into account gap between grid and gate
				}
			}
			
			// have we crossed a complete cell threshold yet ? 
			if ( ( ( mYDelta ) ) >= cellWidth )
			{
				// Yes, reset pixel bucket and update cell position
				mCellPosition.y = mCellPosition.y + 1;
				mYDelta = 0;
			}
			else // continue with move
			{
				moveInProgress = true;
			}	
    		break;
		}		
    	}
    
		return moveInProgress;
    }

} // PacDroidSprite

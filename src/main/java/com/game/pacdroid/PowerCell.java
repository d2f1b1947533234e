package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;

/**
 *  PowerCell which Pac Droid can consume
 */
public class PowerCell
{
	private Bitmap mPowerCellBitmap;// PowerCell bitmap
	private BaseGrid mGrid;			// game grid
	private Point mCellPosition; 	// power cell position
	private Point mPixelPosition;	// power cell pixel position
	private boolean mConsumed;		// true if power cell consumed
	private boolean mExist;			// true if powercell exists
	private int mWidth;
	private int mHeight;
	
	/**
	 * 
	 * @param resources - application resources
	 * @param grid - background grid
	 * @param consumed - has Pac droid consumed the power cell
	 * @param exist - does power cell exist
	 */
	public PowerCell(Resources resources, BaseGrid grid, boolean consumed, boolean exist)
	{
		// store background grid
		mGrid = grid;				
		// create power cell bitmap
		mPowerCellBitmap = BitmapFactory.decodeResource(resources, R.drawable.power_cell); 
		// The position comes from the grid and does not change, so a cell is consumed only by a
		// droid standing on that one cell.
		mCellPosition = mGrid.getPowerCellPosition();
		mConsumed = consumed;
		mExist = exist;
	}

	/*
     * Method to set up PowerCell.
     * Method scales it to size of a cells based around device screen size
     */
    public void init()
    {
		// A power cell that does not exist is never scaled or positioned, and draw and consume
		// both check mExist before using those fields.
		if ( mExist )
		{
			int cellWidth = mGrid.getCellWidth();
			
			// set up PowerCell

			mPowerCellBitmap =  Bitmap.createScaledBitmap(mPowerCellBitmap, cellWidth, cellWidth, true);

			// needed to work out top left corner of pixel position
            mWidth = mPowerCellBitmap.getWidth();
            mHeight = mPowerCellBitmap.getHeight();

            mPixelPosition = mGrid.convertCellPositionToPixels(mCellPosition);
            // adjust for x and y buckets based on bitmap size
            mPixelPosition.x = mPixelPosition.x - (mWidth / 2);
            mPixelPosition.y = mPixelPosition.y - (mHeight / 2);
		}
    }

    /**
     * Draw PowerCell on canvas if not consumed
     * 
     * @param canvas canvas to use when drawing power capsule
     */
    public void draw(Canvas canvas)
    {
    	if ( ! mConsumed && mExist)
    	{
    		// draw PowerCell bitmap
    		canvas.drawBitmap(mPowerCellBitmap, mPixelPosition.x, mPixelPosition.y, null);
    	}
    }
    
    /**
     * Method called to determine whether Pac Droid consumes power up
     * 
     * @param point - Pac Droid cell position
     * 
     * @return true if Pac Droid successfully consumed power up, false otherwise
     */
    public boolean consume(Point point)
    {
    	boolean consumed = false;
    	
    	if ( !mConsumed && mExist )
    	{
        	// evaluate if both points are the same or not
        	if (mCellPosition.equals(point.x, point.y))
        	{
        		mConsumed = true;
        		consumed = true;
        	}
    	}
    	
    	return consumed;
    }
    
	// If true then power up cell is consumed
	public boolean getConsumedState()
	{
		// When there is no power cell this always reports it as not consumed.
		if( mExist )
		{
			return mConsumed;
		}
		else
		{
			return false;
		}
	}
}

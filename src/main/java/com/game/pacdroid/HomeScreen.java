/*
 * Draws the home menu over a pair of sliding doors and maps touch points to menu buttons. The
 * constructor decodes the bitmaps once and fixes every layout position from the canvas size it is
 * given, so draw and getButtonPress work in that same canvas geometry. Each frame, draw takes a
 * rippleOffset that slides the title and buttons off screen and, past a threshold, parts the
 * doors. getButtonPress tests touches against the resting positions only.
 */
package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;

public class HomeScreen {
	
	/**
	 * Codes returned by getButtonPress; NO_BUTTON means the touch hit none of the three buttons.
	 */
	public static final int NO_BUTTON = 0;
	public static final int RESUME_GAME_BUTTON = 1;
	public static final int NEW_GAME_BUTTON = 2;
	public static final int TOGGLE_SOUND_BUTTON = 3;
	
	/**
	 * Multiplier from rippleOffset to how far the title and buttons slide, so they move three
	 * pixels for each pixel the doors open.
	 */
	private static final int GRAPHICS_MOVE_RATE = 3;
	
	private Bitmap mDoorLeft;
	private Bitmap mDoorRight;
	private Bitmap mTitle;
	private Bitmap mResumeGameButton;
	private Bitmap mNewGameButton;
	private Bitmap mSoundOffButton;
	private Bitmap mSoundOnButton;
	
	private int mTitleWidth;
	private int mTitleHeight;
	private Point mTitleCentre;
	
	private int mResumeGameButtonWidth;
	private int mResumeGameButtonHeight;
	private int mNewGameButtonWidth;
	private int mNewGameButtonHeight;
	private int mSoundOnOffButtonWidth;
	private int mSoundOnOffButtonHeight;
	private Point mResumeButtonCentre;
	private Point mNewGameButtonCentre;
	private Point mSoundOnOffButtonCentre;
	
	private int mDoorWidth;
	private int mDoorHeight;	
	private int mDoorOffset;
	private int mRightEdge;
	
	/**
	 * The doors are scaled to the full canvas height and to 13/24 of its width plus one pixel, so
	 * together they overlap in the middle: on a 480 px wide canvas each door is 261 px and they
	 * overlap by 42 px. The title and buttons keep their decoded size and are only positioned.
	 */
	public HomeScreen(Resources resources, Canvas canvas) {
		// set door size
		mDoorWidth = (13 * canvas.getWidth() / 24) + 1;
		mDoorHeight = canvas.getHeight();

		// setup graphics
		mDoorLeft = BitmapFactory.decodeResource(resources, R.drawable.door_left);
		mDoorRight = BitmapFactory.decodeResource(resources, R.drawable.door_right);
		
		mDoorLeft = Bitmap.createScaledBitmap(mDoorLeft, mDoorWidth, mDoorHeight, true);
		mDoorRight = Bitmap.createScaledBitmap(mDoorRight, mDoorWidth, mDoorHeight, true);
		
		mTitle = BitmapFactory.decodeResource(resources, R.drawable.pac_droid_title);
		mResumeGameButton = BitmapFactory.decodeResource(resources, R.drawable.resume_game_button);
		mNewGameButton = BitmapFactory.decodeResource(resources, R.drawable.new_game_button);
		mSoundOffButton = BitmapFactory.decodeResource(resources, R.drawable.sound_off_button);
		mSoundOnButton = BitmapFactory.decodeResource(resources, R.drawable.sound_on_button);
		
		mTitleWidth = mTitle.getWidth();
		mTitleHeight = mTitle.getHeight();
		// The title is centred horizontally with its top edge at y = 0.
		mTitleCentre = new Point(canvas.getWidth()/2, mTitleHeight/2);
		
		mResumeGameButtonWidth = mResumeGameButton.getWidth();
		mResumeGameButtonHeight = mResumeGameButton.getHeight();
		mNewGameButtonWidth = mNewGameButton.getWidth();
		mNewGameButtonHeight = mNewGameButton.getHeight();
		// The sound button's size is read from the "on" bitmap and is used for the "off" bitmap as
		// well.
		mSoundOnOffButtonWidth = mSoundOnButton.getWidth();
		mSoundOnOffButtonHeight = mSoundOnButton.getHeight();
		// Resume sits one of its heights above the vertical middle, new game one of its heights
		// below, and the sound button a further two of its own heights below that.
		mResumeButtonCentre = new Point(canvas.getWidth()/2, canvas.getHeight()/2 - mResumeGameButtonHeight);
		mNewGameButtonCentre = new Point(canvas.getWidth()/2, canvas.getHeight()/2 + mNewGameButtonHeight);
		mSoundOnOffButtonCentre = new Point(canvas.getWidth()/2, canvas.getHeight()/2  + mNewGameButtonHeight + (2 * mSoundOnOffButtonHeight));
		
		// set the right edge of the screen
		mRightEdge = canvas.getWidth();
	}
	
	public void draw(Canvas canvas, boolean soundON, int rippleOffset) {
		
		// Worked numbers on a 480 px wide canvas: rippleOffset 150 gives graphicOffset 450. That
		// passes the 120 px threshold, so mDoorOffset is 30, the left door is drawn at x = -30 and
		// the right at 480 - 261 + 30 = 249.
		int graphicOffset = rippleOffset * GRAPHICS_MOVE_RATE;
		
		// set the door offset
		if(rippleOffset >= (canvas.getWidth() / 4)) {
			mDoorOffset = rippleOffset - (canvas.getWidth() / 4);
		} else {
			mDoorOffset = 0;
		}
		
		// draw the background
		canvas.drawBitmap(mDoorLeft, 0 - mDoorOffset, 0, null);
		canvas.drawBitmap(mDoorRight, mRightEdge - mDoorWidth + mDoorOffset, 0, null);
		// The title slides up, resume and sound slide right, and new game slides left.
		canvas.drawBitmap(mTitle, (mTitleCentre.x - mTitleWidth/2), (mTitleCentre.y - (mTitleHeight/2)) - graphicOffset, null);
		canvas.drawBitmap(mResumeGameButton, (mResumeButtonCentre.x - (mResumeGameButtonWidth /2)) + graphicOffset, (mResumeButtonCentre.y - mResumeGameButtonHeight/2), null);
		canvas.drawBitmap(mNewGameButton, (mNewGameButtonCentre.x - (mNewGameButtonWidth/2)) - graphicOffset, (mNewGameButtonCentre.y - mNewGameButtonHeight/2), null);
		
		// Both sound bitmaps are drawn at the same position; only the image shows the current
		// state.
		if (soundON) {
			canvas.drawBitmap(mSoundOnButton, (mSoundOnOffButtonCentre.x - (mSoundOnOffButtonWidth/2)) + graphicOffset, (mSoundOnOffButtonCentre.y - mSoundOnOffButtonHeight/2), null);
		} else {
			canvas.drawBitmap(mSoundOffButton, (mSoundOnOffButtonCentre.x - (mSoundOnOffButtonWidth/2)) + graphicOffset, (mSoundOnOffButtonCentre.y - mSoundOnOffButtonHeight/2), null);
		}
	}
	
	/**
	 * Hit-tests each button's resting rectangle and ignores any slide applied in draw; the strict
	 * comparisons exclude the edges. Buttons are checked in the order resume, new game, sound, and
	 * the first match wins.
	 */
	public int getButtonPress(int x, int y) {
		int buttonPressed = NO_BUTTON;
		
		int X1 = Math.abs(mResumeButtonCentre.x - x);
		int Y1 = Math.abs(mResumeButtonCentre.y - y);
		int X2 = Math.abs(mNewGameButtonCentre.x - x);
		int Y2 = Math.abs(mNewGameButtonCentre.y - y);
		int X3 = Math.abs(mSoundOnOffButtonCentre.x - x);
		int Y3 = Math.abs(mSoundOnOffButtonCentre.y - y);
		
		if((X1 < (mResumeGameButtonWidth/2)) && (Y1 < (mResumeGameButtonHeight/2))) {
			buttonPressed = RESUME_GAME_BUTTON;
		} else if((X2 < (mNewGameButtonWidth/2)) && (Y2 < (mNewGameButtonHeight/2))) {
			buttonPressed = NEW_GAME_BUTTON;
		} else if((X3 < (mSoundOnOffButtonWidth/2)) && (Y3 < (mSoundOnOffButtonHeight/2))) {
			buttonPressed = TOGGLE_SOUND_BUTTON;
		}
		
		return buttonPressed;
	}
}

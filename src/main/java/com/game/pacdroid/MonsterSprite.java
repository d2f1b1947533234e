/*
 * Moves one monster cell by cell over a BaseGrid, chasing the player when close and wandering
 * otherwise, and reports when it touches the player. The constructor sets the start cell and a
 * random heading. init must then scale the graphic to the grid's cell width, because that call
 * also sets the drawing size and the kill distance. Each update advances the monster by a
 * quarter-cell pixel offset, and a new direction is chosen only between cells, through
 * attack_algorithm or random wandering. resetPosition returns the monster to the grid's start cell
 * for its index.
 */
package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;

import java.util.Random;

public class MonsterSprite {
	
	/**
	 * Directions are indices 0-3 so that Random.nextInt(N_DIRECTIONS) picks one of them; STOP (4)
	 * comes only from the select methods.
	 */
	private static final int N_DIRECTIONS = 4;
	private static final int LEFT = 0;
	private static final int RIGHT = 1;
	private static final int UP = 2;
	private static final int DOWN = 3;
	private static final int N_DELTA = 4;
	private static final int STOP = 4;
	/**
	 * ATTACK and RANDOM are values of mMode and are compared only against it. NO_ATTACK is a
	 * return value of attack_algorithm and differs from every direction.
	 */
	private static final int RANDOM = 1;
	private static final int ATTACK = 0;
	private static final int NO_ATTACK = 5;
	
	private Bitmap mMonsterGraphic;
	private Point mCellPosition;
	private BaseGrid mGrid;
	private Random mRandom;
	private int mDirection;
	private boolean mMoveInProgress;
	private int mAttackDistance;
	private int mKillDistance;
	private int mMode;
	/**
	 * Pixel offset from the current cell while a move is in progress; it goes back to 0 when the
	 * monster lands in the next cell.
	 */
	private int mXDelta;
	private int mYDelta;
	private int mWidth;
	private int mHeight;
	private int mMonster;
	
	private static final int MAXIMUM_ATTACK_DISTANCE = 6;
	
	public MonsterSprite(Resources resources, BaseGrid grid, int x, int y, int monster) {
		// setup sprite graphics
		mMonster = monster;
		mMonsterGraphic = BitmapFactory.decodeResource(resources, R.drawable.monster);
		
		// setup the monster position
		mGrid = grid;
		// x == -1 selects the grid's start position for this monster index, and y is then ignored.
		if(x == -1) {
			mCellPosition = new Point(mGrid.getMonsterStartPosition(mMonster).x, mGrid.getMonsterStartPosition(mMonster).y);
		} else {
			mCellPosition = new Point(x, y);
		}
		
		// setup the monster movement control
		mYDelta = mXDelta = 0;
		mRandom = new Random();
		mDirection = mRandom.nextInt(N_DIRECTIONS);
		mMoveInProgress = false;
		mAttackDistance = MAXIMUM_ATTACK_DISTANCE;
		mMode = ATTACK;
	}
	
	/**
	 * Must run before draw or update. Until then mWidth and mKillDistance are 0, and with
	 * mKillDistance at 0 the strict comparison in withinKillDistance can never report a kill.
	 */
	public void init() {
		// get cell width
		int cellWidth = mGrid.getCellWidth();
		
		// scale the monster graphic to cell width size
		mMonsterGraphic = Bitmap.createScaledBitmap(mMonsterGraphic, cellWidth, cellWidth, true);
		
		// set the monster width
		mWidth = mMonsterGraphic.getWidth();
		mHeight = mMonsterGraphic.getHeight();
		// With 40 px cells the monster kills when the player is under 20 px away on both axes.
		mKillDistance = cellWidth / 2;
	}
	
	public void draw(Canvas canvas) {
		// The converted cell point is treated as the sprite's centre: half the size is subtracted
		// to reach the top-left corner, then the in-progress offset is added.
		Point pixelPosition = mGrid.convertCellPositionToPixels(mCellPosition);
		pixelPosition.x -= mWidth/2;
		pixelPosition.y -= mHeight/2;
		canvas.drawBitmap(mMonsterGraphic, pixelPosition.x + mXDelta, pixelPosition.y + mYDelta, null);
	}
	
	public void resetPosition() {
		// set the monster position
		mCellPosition.x = mGrid.getMonsterStartPosition(mMonster).x;
		mCellPosition.y = mGrid.getMonsterStartPosition(mMonster).y;
		mMoveInProgress = false;
		mYDelta = mXDelta = 0;
	}
	
	/**
	 * Returns the field itself, so changes the caller makes to it move the monster.
	 */
	public Point getCellPosition() {
		return mCellPosition;
	}
	
	private Point getPixelPosition() {
		Point cell = new Point();
		cell.x = mGrid.convertCellPositionToPixels(mCellPosition).x + mXDelta;
		cell.y = mGrid.convertCellPositionToPixels(mCellPosition).y + mYDelta;
		return cell;
	}
	
	public boolean update(Point pacDroidCellPosition, Point pacDroidPixelPosition) {
		boolean kill = false;
		int direction;
		
		// check to see if the monster has collided with pac droid
		if(withinKillDistance(pacDroidPixelPosition)) {
			kill = true;
		} else {
			// update the monster if it is not currently in motion
			if(mMoveInProgress == false) {
				// A direction is chosen only between cells; calls in the middle of a move just
				// continue the current step.
				switch(mMode) {
				case ATTACK:
					if((direction = attack_algorithm(pacDroidCellPosition)) != NO_ATTACK) {
						mDirection = direction;
					} else {
						// With no attack move, the monster switches to wandering and keeps its old
						// heading unless that heading is STOP or blocked. In that case it draws
						// random directions until one passes isMoveValid.
						mMode = RANDOM;
						while(mDirection == STOP || isMoveValid(mDirection) == false) {
							mDirection = mRandom.nextInt(N_DIRECTIONS);
						}
					}
					break;
				case RANDOM:
					// Wandering keeps the same heading while it stays valid. Only when blocked
					// does the monster pick a new random heading and return to attack mode for the
					// next decision.
					while(isMoveValid(mDirection) == false) {
						mDirection = mRandom.nextInt(N_DIRECTIONS);
						mMode = ATTACK;
					}
					break;
				}
				
				// move the monster
				mMoveInProgress = move(mDirection);
			} else {
				mMoveInProgress = move(mDirection);
			}	
		}
		
		return kill;
	}
	
	private boolean withinKillDistance(Point pacDroidPixelPosition) {
		boolean kill = false;
		
		Point monsterPixelPosition = getPixelPosition();
		int distance_X = Math.abs(pacDroidPixelPosition.x - monsterPixelPosition.x);
		int distance_Y = Math.abs(pacDroidPixelPosition.y - monsterPixelPosition.y);
		
		if((distance_X < mKillDistance) && (distance_Y < mKillDistance)) {
			kill = true;
		}
		
		return kill;
	}
	
	/**
	 * Returns a direction toward the player only when both cell gaps are within mAttackDistance.
	 * An exact row or column match is tried first; otherwise the loop closes whichever gap is
	 * smaller, trying left/right first on a tie. Example: monster at (5,5), player at (8,7) gives
	 * gaps 3 and 2, so at distance 2 it returns DOWN if that move is valid. If both share a cell,
	 * STOP is returned.
	 */
	private int attack_algorithm(Point pacDroidCellPosition) {
		int x_diff = pacDroidCellPosition.x - mCellPosition.x;
		int y_diff = pacDroidCellPosition.y - mCellPosition.y;
		int direction;
		
		// get the absolute difference
		if(x_diff < 0) {
			x_diff  *= -1;
		}
		if(y_diff < 0) {
			y_diff *= -1;
		}
		
		//check to see if Pac Droid is in the same column or row
		if(x_diff == 0 && (y_diff <= mAttackDistance)) {
			// select up or down move
			direction = selectUpOrDown(pacDroidCellPosition);
			
			if(isMoveValid(direction)) {
				return direction;
			}	
		}
		if((y_diff == 0) && (x_diff <= mAttackDistance)) {
			// select left or right move
			direction = selectLeftOrRight(pacDroidCellPosition);
			if(isMoveValid(direction)) {
				return direction;
			}
		}
		
		// if not find a close column or row
		for(int distance = 1; distance <= mAttackDistance; ++distance) {
			if((x_diff == distance) && (y_diff <= mAttackDistance)) {
				direction = selectLeftOrRight(pacDroidCellPosition);
				if(isMoveValid(direction)) {
					return direction;
				}
			}
			if((y_diff == distance) && (x_diff <= mAttackDistance)) {
				direction = selectUpOrDown(pacDroidCellPosition);
				if(isMoveValid(direction)) {
					return direction;
				}
			}
		}
		
		// no attack move found
		return NO_ATTACK;
	}
	
	private int selectLeftOrRight(Point pacDroidCellPosition) {
		int direction;
		if(pacDroidCellPosition.x > mCellPosition.x) {
			direction = RIGHT;
		} else if(pacDroidCellPosition.x < mCellPosition.x) {
			direction = LEFT;
		} else {
			direction = STOP;
		}
		
		return direction;
	}
	
	private int selectUpOrDown(Point pacDroidCellPosition) {
		int direction;
		if(pacDroidCellPosition.y > mCellPosition.y) {
			direction = DOWN;
		} else if(pacDroidCellPosition.y < mCellPosition.y) {
			direction = UP;
		} else {
			direction = STOP;
		}
		
		return direction;
	}
	
	/**
	 * The neighbouring cell is tested on a copy, so mCellPosition is left unchanged. STOP is
	 * always valid, and any value other than the five directions is not.
	 */
	private boolean isMoveValid(int direction) {
		boolean moveValid = false;
		Point cellPosition = new Point(mCellPosition);
		
		// determine if the move is valid
		switch(direction) {
		case LEFT:
			--cellPosition.x;
			if(mGrid.isCellOnGrid(cellPosition)) {
				moveValid = true;
			}
			break;
		case RIGHT:
			++cellPosition.x;
			if(mGrid.isCellOnGrid(cellPosition)) {
				moveValid = true;
			}
			break;
		case UP:
			--cellPosition.y;
			if(mGrid.isCellOnGrid(cellPosition)) {
				moveValid = true;
			}
			break;
		case DOWN:
			++cellPosition.y;
			if(mGrid.isCellOnGrid(cellPosition)) {
				moveValid = true;
			}
			break;
		case STOP:
			moveValid = true;
			break;
		}
		
		return moveValid;
	}
	
	/**
	 * Each call moves a quarter of the cell width, using integer division. When the offset reaches
	 * a full cell, the cell index changes, the offset resets and false is returned to end the
	 * move. With 40 px cells that is 10 px per call and four calls per cell; with 42 px cells the
	 * step is still 10 px, so the fifth call completes the move. STOP changes nothing and returns
	 * false.
	 */
	private boolean move(int direction) {
		boolean moveInProgress = false;
		int cellWidth = mGrid.getCellWidth();
		
		// update the monster position
		switch(direction) {
		case LEFT:
			mXDelta -= cellWidth / N_DELTA;
			if ((mXDelta * -1) >= cellWidth) {
				--mCellPosition.x;
				mXDelta = 0;
			} else {
				moveInProgress = true;
			}
			break;
		case RIGHT:
			mXDelta += cellWidth / N_DELTA;
			if(mXDelta >= cellWidth) {
				++mCellPosition.x;
				mXDelta = 0;
			} else {
				moveInProgress = true;
			}
			break;
		case UP:
			mYDelta -= cellWidth / N_DELTA;
			if ((mYDelta * -1) >= cellWidth) {
				--mCellPosition.y;
				mYDelta = 0;
			} else {
				moveInProgress = true;
			}
			break;
		case DOWN:
			mYDelta += cellWidth / N_DELTA;
			if(mYDelta >= cellWidth) {
				++mCellPosition.y;
				mYDelta = 0;
			} else {
				moveInProgress = true;
			}
			break;
		}
		
		return moveInProgress;
	}
}

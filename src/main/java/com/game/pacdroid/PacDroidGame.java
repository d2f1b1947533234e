package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * PacDroidGame drives the game as a per-frame state machine. update() advances one step and draws
 * to the given canvas. All MediaPlayers and the message handler must be set through their setters
 * before the states that use them run.
 */
public class PacDroidGame
{
	// Constants
	public static final int				DRAW_STARTUP_HOME_SCREEN = 1;
	public static final int				DRAW_HOME_SCREEN = 2;
	private static final int			DOOR_DELTA = 50;
	private static final int			OPEN_DOOR = 4;
	private static final int			CLOSE_DOOR = 5;
	private static final int			GAME_IN_PLAY = 6;
	private static final int			LOSE_LIFE = 7;
	private static final int			SEND_GAME_OVER_MESSAGE	= 8;
	public static final int				GAME_OVER_MESSAGE	= 1;
	private static final int			SEND_PURCHASE_MORE_LEVELS_MESSAGE	= 9;
	public static final int				PURCHASE_MORE_LEVELS_MESSAGE	= 2;
	private static final int			SEND_NO_MORE_LEVELS_MESSAGE	= 10;
	public static final int				NO_MORE_LEVELS_MESSAGE	= 3;
	private static final int			GAME_OVER = 11;
	public static final int				NUMBER_LEVELS = 40;
	public static final int				NUMBER_FREE_LEVELS = 7;
	public static final int				START_GAME = 0;
	private static final int			INITIALISE_GAME_LEVEL = 3;
	public static final int				MAX_NUMBER_MONSTERS = 4;
	
	// Target Variables
	private int							mGameState = START_GAME;
	private BaseGrid					mGrid;
	private Controller					mCtrl;
	private HomeScreen					mHomeScreen;
	
	// Interface Variables
	private Handler						mHandler;
	private boolean						mSoundON;
	private boolean						mContinueGame;
	private MediaPlayer				mStartMusic;
	private MediaPlayer				mGameInPlayMusic;
	private MediaPlayer				mDoorSlidingSound;
	private MediaPlayer				mDoorShutSound;
	private MediaPlayer				mScoreSound;
	private MediaPlayer				mCollectBonusSound;
	private MediaPlayer				mKillSound;
	private MediaPlayer				mGameOverSound;
	private MediaPlayer				mGotoNextLevelSound;
	
	// Game Sprite Variables
	private int							mDoorOffset;
	private Apples						mApples;
	private PowerCell					mPowerCell;
	private PacDroidSprite				mPacDroidSprite;
	private MonsterSprite				mMonsterSprite;
	private MonsterSprite				mMonsterSpriteTwo;
	private MonsterSprite				mMonsterSpriteThree;
	private MonsterSprite				mMonsterSpriteFour;
	private GameStatistics				mGameStats;
	private int							mLevel;
	
	// State Variables
	private Resources					mResources;
	private Bundle						mSavedState;
	private int							mNumberOfMonsters;
	public boolean						mDoorOpening;
	public boolean						mDoorClosing;
	public boolean						mDoorShutting;
	
	// Game Variables
	private static final String[]	grids = { "com.game.pacdroid.Grid1",
											  "com.game.pacdroid.Grid1",
											  "com.game.pacdroid.Grid2",
											  "com.game.pacdroid.Grid3",
											  "com.game.pacdroid.Grid4",
											  "com.game.pacdroid.Grid5",
											  "com.game.pacdroid.Grid6",
											  "com.game.pacdroid.Grid7",
											  "com.game.pacdroid.Grid8",
											  "com.game.pacdroid.Grid9",
											  "com.game.pacdroid.Grid10",
											  "com.game.pacdroid.Grid11",
											  "com.game.pacdroid.Grid12",
											  "com.game.pacdroid.Grid1",
											  "com.game.pacdroid.Grid2",
											  "com.game.pacdroid.Grid3",
											  "com.game.pacdroid.Grid4",
											  "com.game.pacdroid.Grid5",
											  "com.game.pacdroid.Grid6",
											  "com.game.pacdroid.Grid7",
											  "com.game.pacdroid.Grid8",
											  "com.game.pacdroid.Grid9",
											  "com.game.pacdroid.Grid10",
											  "com.game.pacdroid.Grid11",
											  "com.game.pacdroid.Grid12",
											  "com.game.pacdroid.Grid1",
											  "com.game.pacdroid.Grid2",
											  "com.game.pacdroid.Grid3",
											  "com.game.pacdroid.Grid4",
											  "com.game.pacdroid.Grid5",
											  "com.game.pacdroid.Grid6",
											  "com.game.pacdroid.Grid7",
											  "com.game.pacdroid.Grid8",
											  "com.game.pacdroid.Grid9",
											  "com.game.pacdroid.Grid10",
											  "com.game.pacdroid.Grid11",
											  "com.game.pacdroid.Grid12",
											  "com.game.pacdroid.Grid13",
											  "com.game.pacdroid.Grid13",
											  "com.game.pacdroid.Grid13" };

	/**
	 * Monsters per level, taken by level-1. Level 1 has one monster, levels 2-13 have two, 14-25
	 * three, 26-37 four, and 38-40 one, two and three. No value may exceed MAX_NUMBER_MONSTERS,
	 * because only four sprite fields exist.
	 */
	private static final int[]		N_monsterSprites = 	 { 1,
												   2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
												   3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
												   4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
												   1, 2, 3 };
	
	// Power Cell exists flags
	private static final boolean[] PowerCellExist = { false, true, true, true, true,
													  true, true, true, true, true,
													  true, true, true, true, true,
													  true, true, true, true, true,
													  true, true, true, true, true,
													  true, true, true, true, true,
													  true, true, true, true, true,
													  true, true, true, true, true };
	
	public PacDroidGame(Resources resources)
	{
		// Store resource information
		mResources = resources;
		// The continue flag starts false, so GAME_OVER waits until continueGame() is called.
		mContinueGame = false;
	}
	
	public void update(Canvas canvas, int screenTouchX, int screenTouchY)
	{
		int event;
		
		switch (mGameState)
		{
			case START_GAME:			// Check if this is a state restore or a genuine start of game
										if (mHomeScreen == null)
										{
											if (mSoundON == true)
											{
												// Initialise Background Music
												try
												{
													mStartMusic.prepare();
													mStartMusic.seekTo(0);
													mStartMusic.start();
												}
												catch (IOException e) {}
												catch (IllegalStateException e) {}
											}
											
											// Create Home Screen
											mHomeScreen = new HomeScreen(mResources, canvas);
											mGameState = DRAW_STARTUP_HOME_SCREEN;
											// A first start begins with the door partly shut at
											// width/4 and slides it to 0 in
											// DRAW_STARTUP_HOME_SCREEN.
											mDoorOffset = canvas.getWidth()/4;
										}
										else
										{
											// Draw Home Screen
											mGameState = DRAW_HOME_SCREEN; 
											mDoorOffset = 0;
										}
										// Draw either Home Screen
										draw(canvas);
										break;
			
			case DRAW_STARTUP_HOME_SCREEN:
										// Update door position and check end of door animation
										mDoorOffset -= (canvas.getWidth()/DOOR_DELTA);
										if (mDoorOffset <= 0)
										{
											mGameState = DRAW_HOME_SCREEN;
											mDoorOffset = 0;
										}
										// Draw Startup Home Screen
										draw(canvas);
										break;
				
			case DRAW_HOME_SCREEN:		// Draw Home Screen
										draw(canvas);
										// Check for button press
										event = mHomeScreen.getButtonPress(screenTouchX, screenTouchY);
										switch (event)
										{
											case HomeScreen.RESUME_GAME_BUTTON:
											case HomeScreen.NEW_GAME_BUTTON:
																				// Initialise the controller for the game
																				mCtrl = new Controller(mResources, canvas);
																				// Get saved level if required
																				if (event == HomeScreen.RESUME_GAME_BUTTON)
																				{
																					// The Bundle from showHomeScreen() or restoreState()
																					// must already be stored, or this call dereferences
																					// null. If the Bundle holds no "Level" key, getInt
																					// returns 0, and the grids[mLevel-1] lookup then
																					// fails.
																					mLevel = mSavedState.getInt("Level");
																				}
																				else
																				{
																					mLevel = 1;
																					// Clearing the saved state makes
																					// INITIALISE_GAME_LEVEL build fresh sprites instead
																					// of restoring old positions.
																					mSavedState = null;
																				}
																				// Stop Background Music
																				if (mStartMusic.isPlaying())
																				{
																					mStartMusic.stop();
																				}
																				// Move to Initialise Game State
																				mGameState = INITIALISE_GAME_LEVEL;
																				break;
									
											case HomeScreen.TOGGLE_SOUND_BUTTON:
																				// Check Current Sound State
																				if (mSoundON == true)
																				{
																					// Disable Sound
																					mSoundON = false;
																				}
																				else
																				{
																					// Enable Sound
																					mSoundON = true;
																				}
																				// Check if Sound has been disabled
																				if ((mSoundON == false) && (mStartMusic.isPlaying()))
																				{
																					// Stop Background Music
																					mStartMusic.stop();
																				}
																				break;
										}
										break;
				
			case INITIALISE_GAME_LEVEL:	// Create new instance of level Grid class
										try
										{
											// Levels are 1-based while the tables are 0-based, so
											// level n uses index n-1. The grids, N_monsterSprites
											// and PowerCellExist tables must each hold
											// NUMBER_LEVELS (40) entries in the same order, or a
											// level near the end indexes past an array.
											Constructor<?> gridConstructor = Class.forName(grids[mLevel-1]).getConstructor(Resources.class);
											try
											{
												// If any reflective step fails, the exception is
												// only logged and mGrid keeps whatever it held
												// before, possibly null. The init and draw calls
												// further down then run against that grid.
												mGrid = (BaseGrid)gridConstructor.newInstance(mResources);
											}
											catch (InstantiationException e)
											{
												e.printStackTrace();
												Log.e("Error: PacDroidGame.java", "InstantiationException");
											}
											catch (IllegalAccessException e)
											{
												e.printStackTrace();
												Log.e("Error: PacDroidGame.java", "IllegalAccessException");
											}
											catch (IllegalArgumentException e)
											{
												e.printStackTrace();
												Log.e("Error: PacDroidGame.java", "IllegalArgumentException");
											}
											catch (InvocationTargetException e)
											{
												e.printStackTrace();
												Log.e("Error: PacDroidGame.java", "InvocationTargetException");
											}
										}
										catch (ClassNotFoundException e)
										{
											e.printStackTrace();
											Log.e("Error: PacDroidGame.java", "ClassNotFoundException");
										}
										catch (NoSuchMethodException e)
										{
											e.printStackTrace();
											Log.e("Error: PacDroidGame.java", "NoSuchMethodException");
										}
										
										// Select number of Monsters to display (based on level)
										mNumberOfMonsters = N_monsterSprites[mLevel-1];
										
										// Check if this is a normal call or a restore from a previously saved state
										if (mSavedState == null)
										{
											// Create new instances of the sprites
											mApples = new Apples(mResources, mGrid, null);										// Initialise apples
											// The last argument comes from PowerCellExist, so
											// level 1 gets no power cell. The false argument marks
											// a fresh level's cell as not yet consumed.
											mPowerCell = new PowerCell(mResources, mGrid, false, PowerCellExist[mLevel-1]); 	// Initialise powercell
											// The -1 coordinates are passed on a fresh start,
											// where a restore passes saved positions instead.
											mPacDroidSprite = new PacDroidSprite(mResources, mGrid, -1, -1, PacDroidSprite.N_DELTA_SLOW);
											mMonsterSprite = new MonsterSprite(mResources, mGrid, -1, -1, 1);
											if (mNumberOfMonsters > 1)
												mMonsterSpriteTwo = new MonsterSprite(mResources, mGrid, -1, -1, 2);
											else
												mMonsterSpriteTwo = null;
											if (mNumberOfMonsters > 2)
												mMonsterSpriteThree = new MonsterSprite(mResources, mGrid, -1, -1, 3);
											else
												mMonsterSpriteThree = null;
											if (mNumberOfMonsters > 3)
												mMonsterSpriteFour = new MonsterSprite(mResources, mGrid, -1, -1, 4);
											else
												mMonsterSpriteFour = null;
											// -1 is passed as the lives count on a fresh start,
											// where a restore passes the saved "Lives" value.
											mGameStats = new GameStatistics(mResources, mGrid, mLevel, -1);		// Initialise game statistics
										}
										else
										{
											// Create new instances of the sprites
											mApples = new Apples(mResources, mGrid, mSavedState.getBooleanArray("Apples"));										// Initialise apples
											mPowerCell = new PowerCell(mResources, mGrid, mSavedState.getBoolean("PowerCellConsumedState"), PowerCellExist[mLevel-1]); 	// Initialise powercell
											mPacDroidSprite = new PacDroidSprite(mResources, mGrid, mSavedState.getInt("PacDroidPositionX"), mSavedState.getInt("PacDroidPositionY"), mSavedState.getInt("PacDroidSpeed"));
											mMonsterSprite = new MonsterSprite(mResources, mGrid, mSavedState.getInt("MonsterPositionX"), mSavedState.getInt("MonsterPositionY"), 1);
											if (mNumberOfMonsters > 1)
												mMonsterSpriteTwo = new MonsterSprite(mResources, mGrid, mSavedState.getInt("SecondMonsterPositionX"), mSavedState.getInt("SecondMonsterPositionY"), 2);
											else
												mMonsterSpriteTwo = null;
											if (mNumberOfMonsters > 2)
												mMonsterSpriteThree = new MonsterSprite(mResources, mGrid, mSavedState.getInt("ThirdMonsterPositionX"), mSavedState.getInt("ThirdMonsterPositionY"), 3);
											else
												mMonsterSpriteThree = null;
											if (mNumberOfMonsters > 3)
												mMonsterSpriteFour = new MonsterSprite(mResources, mGrid, mSavedState.getInt("FourthMonsterPositionX"),	mSavedState.getInt("FourthMonsterPositionY"), 4);
											else
												mMonsterSpriteFour = null;
											mGameStats = new GameStatistics(mResources, mGrid, mLevel, mSavedState.getInt("Lives"));	// Initialise game statistics
											// The saved state is used once. Clearing it means a
											// later level change or continue starts fresh sprites
											// and does not replay this snapshot.
											mSavedState = null;
										}
										
										// Initialise the grid sprites
										mGrid.init(canvas, mCtrl.getControllerHeight());
										mApples.init();
										mPowerCell.init();
										mPacDroidSprite.init();
										mMonsterSprite.init();
										if (mNumberOfMonsters > 1)
											mMonsterSpriteTwo.init();
										if (mNumberOfMonsters > 2)
											mMonsterSpriteThree.init();
										if (mNumberOfMonsters > 3)
											mMonsterSpriteFour.init();
										mGameStats.init(canvas);
		
										// Goto Open Door state
										mGameState = OPEN_DOOR;
										// Draw the initialised Grid
										draw(canvas);
										break;
				
			 case OPEN_DOOR:			// Update animation position and check end of door animation
										mDoorOffset += (canvas.getWidth()/DOOR_DELTA);
										// Check if Sound has been enabled
										if ((mDoorOpening == false) && (mSoundON) && (mDoorOffset >= canvas.getWidth()/4))
										{
											// Start playing the door sliding sound
											mDoorSlidingSound.start();
											mDoorOpening = true;
										}

										// The door opens from 0 to 5/6 of the width. On a 600 px
										// canvas it moves 12 px per frame, the sliding sound
										// starts at 150 px, and play begins at 500 px after about
										// 42 frames.
										if (mDoorOffset >= ((canvas.getWidth()*5)/6))
										{
											mGameState = GAME_IN_PLAY;
											// The offset is clamped because the last step can
											// overshoot 5/6 of the width.
											mDoorOffset = (canvas.getWidth()*5)/6;
											// Check for door sliding sound active
											if (mDoorSlidingSound.isPlaying())
											{
												// Stop door sliding sound
												mDoorSlidingSound.pause();
												mDoorSlidingSound.seekTo(0);
											}
											mDoorOpening = false;
										}
										// Draw Open Door Animation
										draw(canvas);
										break;
				
			case CLOSE_DOOR:			// Update animation position and check end of door animation
										// CLOSE_DOOR runs the opening animation backwards. The
										// sliding sound plays down to width/4, then the shut sound
										// plays once, and the game returns to the home screen at
										// 0.
										mDoorOffset -= (canvas.getWidth()/DOOR_DELTA);
										// Check if door is opening and stop door animation
										if ((mDoorOpening == true) && (mDoorSlidingSound.isPlaying()))
										{
											mDoorSlidingSound.pause();
											mDoorSlidingSound.seekTo(0);
											mDoorOpening = false;
										}
										// Check if Sound has been enabled
										if ((mDoorClosing == false) && (mSoundON) && (mDoorOffset >= canvas.getWidth()/4))
										{
											// Start playing the door sliding sound
											mDoorSlidingSound.start();
											mDoorClosing = true;
										}

										if (mDoorOffset <= (canvas.getWidth()/4))
										{
											// Check if Sound has been enabled
											if ((mDoorShutting == false) && (mDoorClosing == true) && (mSoundON == true))
											{
												// Start playing the door shutting sound
												mDoorShutSound.start();
												mDoorShutting = true;
											}
											// Check for door sliding sound active
											if (mDoorSlidingSound.isPlaying())
											{
												// Stop door sliding sound
												mDoorSlidingSound.pause();
												mDoorSlidingSound.seekTo(0);
											}
											mDoorClosing = false;
										}
										if (mDoorOffset <= 0)
										{
											// This returns to START_GAME with mHomeScreen already
											// set, so the else branch there draws the home screen
											// without replaying the startup animation.
											mGameState = START_GAME;
											mDoorOffset = 0;
											mDoorShutting = false;
										}
										// Draw Close Door Animation
										draw(canvas);
										break;
				
			case GAME_IN_PLAY:			// Check if in play music is playing
										// This check runs every frame, so the music restarts
										// whenever it has stopped, for example after LOSE_LIFE or
										// after the user turns sound back on.
										if ((mSoundON == true) && (mGameInPlayMusic.isPlaying() == false))
										{
											try
											{
												mGameInPlayMusic.prepare();
												mGameInPlayMusic.seekTo(0);
												mGameInPlayMusic.start();
											}
											catch (IOException e) {}
											catch (IllegalStateException e) {}
										}
										
										// Get latest event from controller
										event = mCtrl.update(screenTouchX, screenTouchY);
										// Update PacDroid position
										if (mPacDroidSprite.update(event) == true)
										{
											// Check for Power Cell consume
											if (mPowerCell.consume(mPacDroidSprite.getCellPosition()) == true)
											{
												// Consume power cell
												mPacDroidSprite.setFastSpeed();
												// Check if Sound has been enabled
												if (mSoundON == true)
													mCollectBonusSound.start();
											}
											
											// Check is Pacdroid has consumed an apple
											if (mApples.consume(mPacDroidSprite.getCellPosition()) == true)
											{
												// Check if Sound has been enabled
												if (mSoundON)
													mScoreSound.start();
												// Check if this is the last apple
												if(mApples.howManyApplesRemaining() == 0)
												{
													// Check if game in play music is playing
													if (mGameInPlayMusic.isPlaying())
													{
														// The level-complete jingle plays only if the
														// in-play music was running, so it stays silent when
														// sound is off.
														mGameInPlayMusic.stop();
														mGotoNextLevelSound.start();
													}
													
													// Go to next level
													mLevel = mGameStats.getLevel();
													// mLevel is read before any increment, so these
													// tests use the level just cleared. Clearing level 7
													// (NUMBER_FREE_LEVELS) stops here and waits for
													// continueGame(); clearing level 40 ends the game.
													// Only other levels go straight on to the next one.
													if (mLevel == NUMBER_LEVELS)
													{
														// Goto No More Levels state
														mGameState = SEND_NO_MORE_LEVELS_MESSAGE;
													}
													else if( mLevel == NUMBER_FREE_LEVELS)
													{
														// Goto Purchase More Levels state
														mGameState = SEND_PURCHASE_MORE_LEVELS_MESSAGE;
													}
													else
													{
														// Start the next level
														mGameStats.incrementLevel();
														// Both branches above move to GAME_OVER first, and
														// the level advances there only when
														// continueGame(true) increments it.
														mLevel = mGameStats.getLevel();
														mGameState = INITIALISE_GAME_LEVEL;
														mSavedState = null;
													}
												}
											}
										}
										
										// Update Monster position and check if PacDroid has been shot
										if(mMonsterSprite.update(mPacDroidSprite.getCellPosition(), mPacDroidSprite.getPixelPosition()) == true)
										{
											// PacDroid has been shot
											if (mGameState == GAME_IN_PLAY)
												mGameState = LOSE_LIFE;
											// Check if Sound has been enabled
											if (mSoundON)
												mKillSound.start();
										}

										// Check for more than one monster to display
										if (mNumberOfMonsters > 1)
										{
											// Update Monster position and check if PacDroid has been shot
											if(mMonsterSpriteTwo.update(mPacDroidSprite.getCellPosition(), mPacDroidSprite.getPixelPosition()) == true)
											{
												// PacDroid has been shot
												if (mGameState == GAME_IN_PLAY)
													mGameState = LOSE_LIFE;
												// Check if Sound has been enabled
												if (mSoundON)
													mKillSound.start();
											}
										}

										// Check for more than two monsters to display
										if (mNumberOfMonsters > 2)
										{
											// Update Monster position and check if PacDroid has been shot
											if(mMonsterSpriteThree.update(mPacDroidSprite.getCellPosition(), mPacDroidSprite.getPixelPosition()) == true)
											{
												// PacDroid has been shot
												if (mGameState == GAME_IN_PLAY)
													mGameState = LOSE_LIFE;
												// Check if Sound has been enabled
												if (mSoundON)
													mKillSound.start();
											}
										}

										// Check for more than three monsters to display
										if (mNumberOfMonsters > 3)
										{
											// Update Monster position and check if PacDroid has been shot
											if(mMonsterSpriteFour.update(mPacDroidSprite.getCellPosition(), mPacDroidSprite.getPixelPosition()) == true)
											{
												// PacDroid has been shot
												if (mGameState == GAME_IN_PLAY)
													mGameState = LOSE_LIFE;
												// Check if Sound has been enabled
												if (mSoundON)
													mKillSound.start();
											}
										}

										// Draw In Play screen
										draw(canvas);
										break;
				
			case LOSE_LIFE:				// Stop in play music
										if (mGameInPlayMusic.isPlaying())
										{
											mGameInPlayMusic.stop();
										}
										// Start explosion animation
										if (mPacDroidSprite.explode() == true)
										{
											// Decrement Lives
											mGameStats.decrementLives();
											// Check for game over
											if (mGameStats.livesRemaining() == 0)
											{
												// Check if Sound has been enabled
												if (mSoundON)
													mGameOverSound.start();
												// Goto To Game Over State
												mGameState = SEND_GAME_OVER_MESSAGE;
												// Turn PacDroid off
												mPacDroidSprite.setInvisible();
											}
											else
											{
												// Reset PacDroid position
												mPacDroidSprite.resetPosition();
												// Reset Monster position
												mMonsterSprite.resetPosition();
												// Reset PacDroid speed
												mPacDroidSprite.setSlowSpeed();
												// Reset other Monster positions
												if (mNumberOfMonsters > 1)
													mMonsterSpriteTwo.resetPosition();
												if (mNumberOfMonsters > 2)
													mMonsterSpriteThree.resetPosition();
												if (mNumberOfMonsters > 3)
													mMonsterSpriteFour.resetPosition();

												// Goto Game In Play State
												mGameState = GAME_IN_PLAY;
											}
										}
										// Draw Lose Life screen
										draw(canvas);
										break;
			
			case SEND_GAME_OVER_MESSAGE:
										// Signal Game Over
										mHandler.sendEmptyMessage(GAME_OVER_MESSAGE);
										// Goto Game Over State
										mGameState = GAME_OVER;
										// Draw Game Over screen
										draw(canvas);
										break;
									   
			case SEND_PURCHASE_MORE_LEVELS_MESSAGE:
										// Signal Purchase More Levels
										mHandler.sendEmptyMessage(PURCHASE_MORE_LEVELS_MESSAGE);
										// Goto Game Over State
										mGameState = GAME_OVER;
										// Draw Game Over screen
										draw(canvas);
										break;
									   
			case SEND_NO_MORE_LEVELS_MESSAGE:
										// Signal No More Levels
										mHandler.sendEmptyMessage(NO_MORE_LEVELS_MESSAGE);
										// Goto Game Over State
										mGameState = GAME_OVER;
										// Draw No More Levels screen
										draw(canvas);
										break;
				
			case GAME_OVER:				// Check if I can continue
										// The game waits here until continueGame() is called from
										// outside. It then reloads the level that GameStatistics
										// now reports, which continueGame(true) will have already
										// advanced.
										if (mContinueGame == true)
										{
											// Store current level
											mLevel = mGameStats.getLevel();

											// Goto Initialise Game Level State
											mGameState = INITIALISE_GAME_LEVEL;
											mSavedState = null;
											mContinueGame = false;
										}
										// Draw Game Over Screen
										draw(canvas);
										break;
				
			default:					Log.e("Error: PacDroidGame.java", "Unknown Game State");
										break;
		}
	}
	
	private void draw(Canvas canvas)
	{
		// Clear background screen
		canvas.drawColor(Color.BLACK);
		
		// Check for In Game states
		switch (mGameState)
		{
			case INITIALISE_GAME_LEVEL:
			case OPEN_DOOR:
			case CLOSE_DOOR:
			case GAME_IN_PLAY:
			case LOSE_LIFE:
			case SEND_GAME_OVER_MESSAGE:
			case SEND_PURCHASE_MORE_LEVELS_MESSAGE:
			case SEND_NO_MORE_LEVELS_MESSAGE:
			// Every in-game state draws the full playfield. This needs mCtrl, mGrid and all
			// sprites to be set, so reaching these states before the first INITIALISE_GAME_LEVEL
			// would fail.
			case GAME_OVER:				// Draw Controller
										mCtrl.draw(canvas);
										// Draw Level Background
										mGrid.draw(canvas);
										// Draw Apples
										mApples.draw(canvas);
										// Draw PowerCell
										mPowerCell.draw(canvas);
										// Draw PacDroid
										mPacDroidSprite.draw(canvas);
										// Draw First Monster
										mMonsterSprite.draw(canvas);
										// Draw other Monsters
										if (mNumberOfMonsters > 1)
											mMonsterSpriteTwo.draw(canvas);
										if (mNumberOfMonsters > 2)
											mMonsterSpriteThree.draw(canvas);
										if (mNumberOfMonsters > 3)
											mMonsterSpriteFour.draw(canvas);
										// Draw Game Statistics
										mGameStats.draw(canvas);
										break;
										
			default:					break;
		}
		
		// Check for Home Screen states
		switch (mGameState)
		{
			case START_GAME:
			case DRAW_STARTUP_HOME_SCREEN:
			case DRAW_HOME_SCREEN:
			// The door states also draw the home screen over the playfield at mDoorOffset, which
			// gives the sliding-door transition.
			case INITIALISE_GAME_LEVEL:
			case OPEN_DOOR:
			case CLOSE_DOOR:			// Draw the Home Screen
										mHomeScreen.draw(canvas, mSoundON, mDoorOffset);
										break;
										
			default:					break;
		}
	}
	
	public void setMessageHandler(Handler handler)
	{
		mHandler = handler;
	}
	
	/**
	 * This may be called before any game exists, so the level increment is skipped while
	 * mGameStats is still null.
	 */
	public void continueGame(boolean purchaseMade)
	{
		// Check if a purchase was made. If so then increment level to next level
		if ((purchaseMade == true) && (mGameStats != null))
			mGameStats.incrementLevel();
		// Set continue flag to true
		mContinueGame = true;
	}
	
	public void setStartMusic(MediaPlayer startMusic)
	{
		mStartMusic = startMusic;
	}
	
	public void setGameInPlayMusic(MediaPlayer gameInPlayMusic)
	{
		mGameInPlayMusic = gameInPlayMusic;
	}
	
	public void setDoorSounds(MediaPlayer doorSlidingSound, MediaPlayer doorShutSound)
	{
		// Store the door sliding and shutting sounds
		mDoorSlidingSound = doorSlidingSound;
		mDoorShutSound = doorShutSound;
	}
	
	public void setScoreSound(MediaPlayer scoreSound)
	{
		mScoreSound = scoreSound;
	}
	
	public void setCollectBonusSound(MediaPlayer collectBonusSound)
	{
		mCollectBonusSound = collectBonusSound;
	}
	
	public void setKillSound(MediaPlayer killSound)
	{
		mKillSound = killSound;
	}
	
	public void setGameOverSound(MediaPlayer gameOverSound)
	{
		mGameOverSound = gameOverSound;
	}
	
	public void setGotoNextLevelSound(MediaPlayer gotoNextLevelSound)
	{
		mGotoNextLevelSound = gotoNextLevelSound;
	}
	
	public int getGameState()
	{
		return mGameState;
	}
	
	public BaseGrid getGrid()
	{
		return mGrid;
	}
	
	/**
	 * The snapshot is taken before the door closes, so choosing continue on the home screen
	 * resumes exactly this position.
	 */
	public void showHomeScreen()
	{
		// Goto Close Door state
		mGameState = CLOSE_DOOR;
		// Save state for later
		mSavedState = getSavedState();
	}
	
	/**
	 * Game keys are written only once a level has been built (mApples is non-null), and monster
	 * keys only for the monsters in use. The sound flag is always stored.
	 */
	public Bundle getSavedState()
	{
		// Create new Bundle class
		Bundle savedState = new Bundle();
		// Check for an active game in play
		if (mApples != null)
		{
			// Store Apple state
			savedState.putBooleanArray("Apples", mApples.getState());
			// Store PowerCell consumed state
			savedState.putBoolean("PowerCellConsumedState", mPowerCell.getConsumedState());
			// Store PacDroid Position
			savedState.putInt("PacDroidPositionX", mPacDroidSprite.getCellPosition().x);
			savedState.putInt("PacDroidPositionY", mPacDroidSprite.getCellPosition().y);
			savedState.putInt("PacDroidSpeed", mPacDroidSprite.getSpeed());
			// Store Monster Position
			savedState.putInt("MonsterPositionX", mMonsterSprite.getCellPosition().x);
			savedState.putInt("MonsterPositionY", mMonsterSprite.getCellPosition().y);
			// Check for more than one monster
			if (mNumberOfMonsters > 1)
			{
				savedState.putInt("SecondMonsterPositionX", mMonsterSpriteTwo.getCellPosition().x);
				savedState.putInt("SecondMonsterPositionY", mMonsterSpriteTwo.getCellPosition().y);
			}
			// Check for more than two monsters
			if (mNumberOfMonsters > 2)
			{
				savedState.putInt("ThirdMonsterPositionX", mMonsterSpriteThree.getCellPosition().x);
				savedState.putInt("ThirdMonsterPositionY", mMonsterSpriteThree.getCellPosition().y);
			}
			// Check for more than three monsters
			if (mNumberOfMonsters > 3)
			{
				savedState.putInt("FourthMonsterPositionX", mMonsterSpriteFour.getCellPosition().x);
				savedState.putInt("FourthMonsterPositionY", mMonsterSpriteFour.getCellPosition().y);
			}
			// "NumberOfMonsters" is written but never read back. On restore, the count comes from
			// the level table instead.
			savedState.putInt("NumberOfMonsters", mNumberOfMonsters);
			// Store game stats
			savedState.putInt("Lives", mGameStats.livesRemaining());
			savedState.putInt("Level", mGameStats.getLevel());
		}
		// Store Sound State
		savedState.putBoolean("SoundON", mSoundON);

		return savedState;
	}
		
	public void restoreState(Bundle savedState)
	{
		mSavedState = savedState;
		// Restore Sound State
		mSoundON = mSavedState.getBoolean("SoundON", true);
	}
}

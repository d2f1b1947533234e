package com.game.pacdroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.vending.billing.IInAppBillingService;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PacDroidActivity extends Activity {
	/** 
	 * Filled with 30 random characters.
	 * Generated for purchases and verified for validity. 
	 */
	private String mDeveloperPayload;
	/** All surface rendering is done here */
	private PacDroidSurfaceView mGameView;
	/** Quit dialog pop-up window */
	private AlertDialog mQuitDialog;
	/** Game Over pop-up window */
	private AlertDialog mGameOverDialog;
	/** Purchase More Levels pop-up window */
	private AlertDialog mPurchaseMoreLevelsDialog;
	/** Holds execution until pause event is done */
	private boolean mPlay;
	/** Saving to defaults when set to true. Saving player state when set to false. */
	private boolean mSaveDefaultState;
	/** Start music */
	private MediaPlayer mStartMusic;
	/** In play music when moving about maze. */
	private MediaPlayer mGameInPlayMusic;
	/** Door sliding sound */
	private MediaPlayer mDoorSlidingSound;
	/** Door shut sound */
	private MediaPlayer mDoorShutSound;
	/** Score sound */
	private MediaPlayer mScoreSound;
	/** collect Bonus sound */
	private MediaPlayer mCollectBonusSound;
	/** kill sound */
	private MediaPlayer mKillSound;
	/** game over sound */
	private MediaPlayer mGameOverSound;
	/** goto next level sound */
	private MediaPlayer mGotoNextLevelSound;
	/** Start and pause Start music when returning from or going to button pop-up dialog */
	private boolean mStartMusicPaused;
	/** Allows for calls from asynchronous thread. */
	private Handler mHandler;
	//--------------------------------------------
	// In-App Billing (IAB) related BEGIN
	//--------------------------------------------
	/** In-App Billing Service */
	private IInAppBillingService mService;
	/** Used in binding our application to the IInAppBillingService found in our AIDL folder 
	 * How to bind:
	 *	- Use bindService to bind to the service
	 * 	- Once bound, your app starts sending service requests. 
	 *    You can interact during a session with the service to get 
	 *    product details, request purchases, and verify transactions.
	 * 	- When done, call unbindService to unbind the service.*/
	private ServiceConnection mServiceConn;
	/** Flags that our in-app purchase was successful.  */
	private static final int BILLING_RESPONSE_RESULT_OK = 0;
	/** Flags that an error has occurred.  */
	private static final int ERROR = -1;
	/** Product ID for more levels Product. Our Product ID from Google Play Developer Console */
	private static final String PRODUCT_ID = "more_levels";
	/** Flag for making purchase */
	private static final int BUY_REQUEST = 1001;
	/** RANDOM string size for developer Payload */
	private static final int RANDOM_STRING_LENGTH = 30;
	// In-App Billing Related END
	//--------------------------------------------
    /** 
     * Called when the activity is first created. 
     * Create the surface renderer
     * Set up the three different AlertDialog views (pop-up mWindows).
     * Set up the handler used in having asynchronous threads 
     *    perform work for the main foreground thread.
     *    Also it handles displaying quit, game over, and 
     *    purchase more levels pop-up dialogs.
     */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pac_droid_layout);
        mGameView = findViewById(R.id.game_surface);
        
        // One builder is reused for all three dialogs. Each create() takes the title, message and
        // buttons set so far, so every dialog must set all of them again before its own create().
       //Quit Confirmation Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.quit_dialog_title);
        builder.setPositiveButton(R.string.quit_dialog_positive, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Quitting from the quit dialog keeps the full game state, which onPause writes
				// through saveState().
				mSaveDefaultState = false;
				finish();
			}
        });
        builder.setNegativeButton(R.string.quit_dialog_negative, new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int id) {
        		mQuitDialog.cancel();
        		mGameView.setGamePlay(true);
        		mPlay = true;
        		if(mStartMusicPaused) {
        			mStartMusic.start();
        			mStartMusicPaused = false;
        		}
        	}
        });
        mQuitDialog = builder.create();
        // Not cancelable, so the dialog can only be closed with a button, and each button restores
        // play or leaves the activity.
        mQuitDialog.setCancelable(false);
        
        //Game Over Dialog
        builder.setTitle(R.string.game_over_dialog_title);
        builder.setMessage(R.string.game_over_dialog_message);
        builder.setPositiveButton(R.string.game_over_dialog_positive, 
        		new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int id) {
        		mGameOverDialog.cancel();
        		mGameView.continueGame(false);
        	}
        });
        builder.setNegativeButton(R.string.game_over_dialog_negative, new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int id) {
               // Leaving after game over sets this flag so onPause keeps only the level and the
               // sound setting and resets everything else to defaults.
               mSaveDefaultState = true;
               finish();
        	}
        });
        mGameOverDialog = builder.create();
        mGameOverDialog.setCancelable(false);
        
        //Purchase More Levels Confirmation Dialog
        builder.setTitle(R.string.purchase_more_levels_dialog_title);
        builder.setMessage(R.string.purchase_more_levels_dialog_message);
        builder.setPositiveButton(R.string.purchase_more_levels_dialog_positive, 
        		new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int id) {
        		mPurchaseMoreLevelsDialog.cancel();
        		//---------------------------------------------
        		// In-App Billing BEGIN
        		//---------------------------------------------
        		makeInAppPurchase();
        		//---------------------------------------------
        		// In-App Billing END
        		//---------------------------------------------
        	}
        });
        builder.setNegativeButton(R.string.purchase_more_levels_dialog_negative, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				mPurchaseMoreLevelsDialog.cancel();
				mGameView.continueGame(false);
			}
        });
        mPurchaseMoreLevelsDialog = builder.create();
        mPurchaseMoreLevelsDialog.setCancelable(false);
        
        // The game sends 1 for game over, 2 when more levels are needed, and 3 when no levels
        // remain. Each case ends with a dialog or a call to continueGame so the game does not stay
        // paused.
        mHandler = new Handler() {
        	public void handleMessage(Message msg) {
        		if(msg.what == PacDroidGame.GAME_OVER_MESSAGE) {
	        		mGameOverDialog.show();
        		}
        		else if(msg.what == PacDroidGame.PURCHASE_MORE_LEVELS_MESSAGE) {
        			//---------------------------------------------
            		// In-App Billing BEGIN
            		//---------------------------------------------
        			if(checkInAppPurchase() == false) {
	            		// Owners resume with purchaseMade true without being asked; everyone else
	            		// sees the offer dialog.
	            		mPurchaseMoreLevelsDialog.show();
        			}
        			else {
        				boolean purchaseMade = true;
	            		mGameView.continueGame(purchaseMade);
        			}
        			//---------------------------------------------
            		// In-App Billing END
            		//---------------------------------------------
        		}
        		else if(msg.what == PacDroidGame.NO_MORE_LEVELS_MESSAGE) {
        			showAlert("Sorry No More Levels.");
            		mGameView.continueGame(false);
        		}
        	}
        };
        
       mPlay = true;
       //MusicStartSound
       Uri path = Uri.parse("android.resource://com.game.pacdroid/" + R.raw.pacdroid_start_music);
       mStartMusic = new MediaPlayer();
       mStartMusic.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
       try {
			// Only the data source is set here; these players are never prepared in this class.
			// Load failures are ignored, which leaves the player without a source.
			mStartMusic.setDataSource(this, path);
	   } catch (IllegalStateException e) {
	   } catch (IOException e) {
	   }
	   
	   //In Game Play Music
	   path = Uri.parse("android.resource://com.game.pacdroid/" + R.raw.pacdroid_play_music);
       mGameInPlayMusic = new MediaPlayer();
       mGameInPlayMusic.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
       try {
			mGameInPlayMusic.setDataSource(this, path);
			mGameInPlayMusic.setLooping(true);
	   } catch (IllegalStateException e) {
	   } catch (IOException e) {
	   }
	   
	   // MediaPlayer.create returns a prepared player, or null if the resource cannot load, and in
	   // that case setVolume would throw.
	   mDoorSlidingSound = MediaPlayer.create(this, R.raw.door_sliding);
	   mDoorSlidingSound.setVolume(1.0f, 1.0f);
	   
	   mDoorShutSound = MediaPlayer.create(this, R.raw.door_shut);
	   mDoorShutSound.setVolume(1.0f, 1.0f);
	   
	   mScoreSound = MediaPlayer.create(this, R.raw.beep);
	   mScoreSound.setVolume(1.0f, 1.0f);
	   
	   mCollectBonusSound = MediaPlayer.create(this, R.raw.bonus);
	   mCollectBonusSound.setVolume(1.0f, 1.0f);
	   
	   mKillSound = MediaPlayer.create(this, R.raw.explosion);
	   mKillSound.setVolume(1.0f, 1.0f);
	   
	   mGameOverSound = MediaPlayer.create(this, R.raw.game_over);
	   mGameOverSound.setVolume(1.0f, 1.0f);
	   
	   mGotoNextLevelSound = MediaPlayer.create(this, R.raw.next_level);
	   mGotoNextLevelSound.setVolume(1.0f, 1.0f);
		
	   //Set the volume control stream type using the hardware buttons
	   setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
		
	   //----------------------------------------------------
       // In-App Billing BEGIN
       //----------------------------------------------------
	   mServiceConn = new ServiceConnection() {
		  @Override
		  public void onServiceDisconnected(ComponentName name) {
		     mService = null;
		  }

		  @Override
		  public void onServiceConnected(
			ComponentName name, IBinder service) {
		     mService = IInAppBillingService.Stub.asInterface(service);
		  }
	   };
	   
	   // The intent, made explicit by the Play Store's package, binds to its billing service.
	   // mService stays null until onServiceConnected runs, so billing calls made before then fail
	   // through their catch blocks.
	   Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
	   serviceIntent.setPackage("com.android.vending");
	   bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	   // In-App Billing END
	   //----------------------------------------------------
    }
    
    /**
     * Used to save the state of the default level.
     * Only Level, lives and music is saved.
     * Called when onPause called and when mSaveDefaultState set to true.
     */
    private void saveDefaultState() {    	
    	Bundle savedState = mGameView.getSavedState();
    	SharedPreferences settings = getPreferences(MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	// Clearing first removes the apple keys and ArraySize, so restoreState finds no apples and
    	// the maze is rebuilt fresh.
    	editor.clear();
    	editor.putString("VersionName", getString(R.string.version_name));
    	editor.putBoolean("PowerCellConsumedState", false);
    	// -1 positions match the defaults in restoreState and are read as "no saved position".
    	editor.putInt("PacDroidPositionX", -1);
    	editor.putInt("PacDroidPositionY", -1);
    	editor.putInt("PacDroidSpeed",  PacDroidSprite.N_DELTA_SLOW);
    	editor.putInt("MonsterPositionX", -1);
    	editor.putInt("MonsterPositionY", -1);
    	editor.putInt("SecondMonsterPositionX", -1);
    	editor.putInt("SecondMonsterPositionY", -1);
    	editor.putInt("ThirdMonsterPositionX", -1);
    	editor.putInt("ThirdMonsterPositionY", -1);
    	editor.putInt("FourthMonsterPositionX", -1);
    	editor.putInt("FourthMonsterPositionY", -1);
    	editor.putInt("Lives", GameStatistics.LIVES_PER_LEVEL);
    	editor.putInt("Level", savedState.getInt("Level"));
    	editor.putBoolean("SoundON", savedState.getBoolean("SoundON"));
    	editor.commit();
    }
    
    /**
     * Used to save the current state of the game.
     * Has Maze walls and objects, score, etc.
     */
    private void saveState() {
    	Bundle savedState = mGameView.getSavedState();
    	SharedPreferences settings = getPreferences(MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putString("VersionName", getString(R.string.version_name));
    	// Game state is written only when the view supplies Apples; otherwise only the version and
    	// sound setting change.
    	if(savedState.containsKey("Apples")) {
    		BaseGrid grid = mGameView.getGrid();
    		boolean apples[] = savedState.getBooleanArray("Apples");
    		// One flag per grid cell; for example a 20x15 grid gives 300 keys, Apple0 to Apple299.
    		// The saved array must have at least this many entries.
    		int arraySize = grid.getNumberCellsWide() * grid.getNumberCellsHigh();
    		for(int n = 0; n < arraySize; n++) {
    			editor.putBoolean("Apple" + n, apples[n]);
    		}
    		editor.putInt("ArraySize", arraySize);
    		editor.putBoolean("PowerCellConsumedState", savedState.getBoolean("PowerCellConsumedState"));
    		editor.putInt("PacDroidPositionX", savedState.getInt("PacDroidPositionX"));
	    	editor.putInt("PacDroidPositionY", savedState.getInt("PacDroidPositionY"));
	    	editor.putInt("PacDroidSpeed", savedState.getInt("PacDroidSpeed"));
	    	editor.putInt("MonsterPositionX", savedState.getInt("MonsterPositionX"));
	    	editor.putInt("MonsterPositionY", savedState.getInt("MonsterPositionY"));
	    	int numberOfMonsters = savedState.getInt("NumberOfMonsters");
	    	// Monster positions past NumberOfMonsters are not written, so older values under those
	    	// keys stay in storage.
	    	if(numberOfMonsters > 1) {
	    		editor.putInt("SecondMonsterPositionX", savedState.getInt("SecondMonsterPositionX"));
	        	editor.putInt("SecondMonsterPositionY", savedState.getInt("SecondMonsterPositionY"));
	    	}
	    	if(numberOfMonsters > 2) {
	    		editor.putInt("ThirdMonsterPositionX", savedState.getInt("ThirdMonsterPositionX"));
	        	editor.putInt("ThirdMonsterPositionY", savedState.getInt("ThirdMonsterPositionY"));
	    	}
	    	if(numberOfMonsters > 3) {
	    		editor.putInt("FourthMonsterPositionX", savedState.getInt("FourthMonsterPositionX"));
	        	editor.putInt("FourthMonsterPositionY", savedState.getInt("FourthMonsterPositionY"));
	    	}
	    	editor.putInt("NumberOfMonsters", numberOfMonsters);
	    	editor.putInt("Lives", savedState.getInt("Lives"));
	    	editor.putInt("Level", savedState.getInt("Level"));
    	}
    	editor.putBoolean("SoundON", savedState.getBoolean("SoundON"));
    	editor.commit();
    }
    
    /**
     * Restores a bundle of saved state from local storage
     * 
     * @return The state restored as a Bundle.
     */
    private Bundle restoreState() {
    	Bundle savedState = new Bundle();
    	SharedPreferences settings = getPreferences(MODE_PRIVATE);
    	String value = settings.getString("VersionName", "");
    	int arraySize;
    	// Delete what is currently saved when they dont
    	// match. What is saved is then used as default.
    	if(value.compareTo(getString(R.string.version_name)) != 0) {
    		SharedPreferences.Editor editor = settings.edit();
        	editor.clear();
        	editor.commit();
        	settings = getPreferences(MODE_PRIVATE);
    	}
    	// ArraySize 0 or missing means no apple array is put in the bundle, so the view uses its
    	// own defaults.
    	arraySize = settings.getInt("ArraySize", 0);
    	if(arraySize > 0) {
	    	boolean[] apples = new boolean[arraySize];
	    	for(int n = 0; n < apples.length; n++) {
	    		apples[n] = settings.getBoolean("Apple" + n, false);
	    	}
	    	savedState.putBooleanArray("Apples", apples);
    	}
    	savedState.putBoolean("PowerCellConsumedState", settings.getBoolean("PowerCellConsumedState", false));
    	savedState.putInt("PacDroidPositionX", settings.getInt("PacDroidPositionX", -1));
    	savedState.putInt("PacDroidPositionY", settings.getInt("PacDroidPositionY", -1));
    	savedState.putInt("PacDroidSpeed",  settings.getInt("PacDroidSpeed", PacDroidSprite.N_DELTA_SLOW));
    	savedState.putInt("MonsterPositionX", settings.getInt("MonsterPositionX", -1));
    	savedState.putInt("MonsterPositionY", settings.getInt("MonsterPositionY", -1));
    	// With no saved count, four monsters are assumed and their positions default to -1.
    	int numberOfMonsters = settings.getInt("NumberOfMonsters", PacDroidGame.MAX_NUMBER_MONSTERS);
    	if(numberOfMonsters > 1) {
    		savedState.putInt("SecondMonsterPositionX", settings.getInt("SecondMonsterPositionX", -1));
    		savedState.putInt("SecondMonsterPositionY", settings.getInt("SecondMonsterPositionY", -1));
    	}
    	if(numberOfMonsters > 2) {
    		savedState.putInt("ThirdMonsterPositionX", settings.getInt("ThirdMonsterPositionX", -1));
    		savedState.putInt("ThirdMonsterPositionY", settings.getInt("ThirdMonsterPositionY", -1));
    	}
    	
    	if(numberOfMonsters > 3) {
    		savedState.putInt("FourthMonsterPositionX", settings.getInt("FourthMonsterPositionX", -1));
    		savedState.putInt("FourthMonsterPositionY", settings.getInt("FourthMonsterPositionY", -1));
    	}
    	savedState.putInt("NumberOfMonsters", numberOfMonsters);
    	savedState.putInt("Lives", settings.getInt("Lives", GameStatistics.LIVES_PER_LEVEL));
    	savedState.putInt("Level",  settings.getInt("Level", 1));
    	savedState.putBoolean("SoundON", settings.getBoolean("SoundON", true));
    	return savedState;
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    }
	/** Called 1st when app being made visible */
	@Override
	public void onStart() {
		super.onStart();	
	}
	
	/** Called before visible if app previously stopped */
	@Override
	public void onRestart() {
		super.onRestart();	
	}
	
	/** 
	 * Gets game state, initializes sound files. Sends saved state to thread.
	 * Called before app rendered. Also called when switching to 
	 * another app from this one. */
	@Override
	public void onResume() {
		super.onResume();
        // State is read again on every resume, so whatever onPause last saved is what play resumes
        // from.
        Bundle savedState = restoreState();
        mGameView.mGame.setStartMusic(mStartMusic);
        mGameView.mGame.setGameInPlayMusic(mGameInPlayMusic);
        mGameView.mGame.setDoorSounds(mDoorSlidingSound, mDoorShutSound);
        mGameView.mGame.setScoreSound(mScoreSound);
        mGameView.mGame.setCollectBonusSound(mCollectBonusSound);
        mGameView.mGame.setKillSound(mKillSound);
        mGameView.mGame.setGameOverSound(mGameOverSound);
        mGameView.mGame.setGotoNextLevelSound(mGotoNextLevelSound);
		// mPlay is false while the quit dialog is open, so the view can resume without starting
		// play.
		mGameView.resume(mPlay, mHandler, savedState);
        mGameView.setGamePlay(mPlay);
	}
	
    @Override
    public void onPause() {
    	// Play stops before the state is saved so the snapshot does not change while it is being
    	// written.
    	mGameView.setGamePlay(false);
    	if(mStartMusic.isPlaying()) {
    		// stop() leaves a player in the Stopped state, so it has to be prepared again before
    		// it can start.
    		mStartMusic.stop();
    	}
    	if(mGameInPlayMusic.isPlaying()) {
    		mGameInPlayMusic.stop();
    	}
    	if(mDoorSlidingSound.isPlaying()) {
    		// Door movement is cancelled together with its sound, so a door stopped midway does
    		// not restart silently.
    		mDoorSlidingSound.pause();
    		if(mGameView.mGame.mDoorOpening) {
    			mGameView.mGame.mDoorOpening = false;
    		}
    		if(mGameView.mGame.mDoorClosing) {
    			mGameView.mGame.mDoorClosing = false;
    		}
    	}
    	// Defaults are saved only after the game-over exit; every other pause keeps the full game.
    	if(mSaveDefaultState == true) {
    		saveDefaultState();
    	}
    	else {
    		saveState();
    	}
    	super.onPause();
    }
	
    /** Called when app no longer visible */
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        // The service connection is created in onCreate, so it is always set by the time this
        // runs.
        if (mServiceConn != null) {
        	unbindService(mServiceConn);
        }
        for (MediaPlayer player : new MediaPlayer[] { mStartMusic, mGameInPlayMusic, mDoorSlidingSound,
        		mDoorShutSound, mScoreSound, mCollectBonusSound, mKillSound, mGameOverSound, mGotoNextLevelSound }) {
        	player.release();
        }
    }
    

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Coordinates are cut to whole pixels before they reach the view.
		mGameView.updateTouchValues((int) event.getX(), (int) event.getY(), event.getAction());
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// The home screen states ask to quit; any other state returns to the home screen
			if(mGameView.getGameState() == PacDroidGame.START_GAME ||
					mGameView.getGameState() == PacDroidGame.DRAW_STARTUP_HOME_SCREEN ||
					mGameView.getGameState() == PacDroidGame.DRAW_HOME_SCREEN) {
				mGameView.setGamePlay(false);
				mPlay = false;
				mQuitDialog.show();
				if(mStartMusic.isPlaying()) {
					// Paused rather than stopped, so choosing to continue in the quit dialog
					// resumes the music from where it stopped.
					mStartMusic.pause();
					mStartMusicPaused = true;
				}
			}
			else {
				// Back outside the home screen states goes to the home screen instead of asking to quit.
				mGameView.showHomeScreen();
				if(mGameInPlayMusic.isPlaying())
					mGameInPlayMusic.stop();
			}
			// Back is always consumed, so the system never closes the activity on its own; leaving
			// only happens through the dialogs.
			handled = true;
		}
		return handled;
	}
	
	/**
	 * Handles results of In App Purchase
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//---------------------------------------------
		// In-App Billing BEGIN
		//---------------------------------------------
		boolean purchaseMade = false;
		if(requestCode == BUY_REQUEST) {
			// A missing RESPONSE_CODE defaults to 1, which is not BILLING_RESPONSE_RESULT_OK, so
			// an absent code never counts as success.
			int responseCode = data.getIntExtra("RESPONSE_CODE", 1);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			if(resultCode == RESULT_OK) {
				try {
					JSONObject jo = new JSONObject(purchaseData);
		            String ProductID = jo.getString("productId");
		            String devPayload = jo.getString("developerPayload");

	                // All four checks must pass: a billing OK code, the expected product, the
	                // payload generated for this request, and a verified signature. A payload from
	                // an earlier request will not match because mDeveloperPayload is replaced on
	                // every purchase attempt.
	                if(responseCode == BILLING_RESPONSE_RESULT_OK &&
	                		ProductID.compareTo(PRODUCT_ID) == 0 &&
	        		    devPayload.compareTo(mDeveloperPayload) == 0 &&
	        		    isSignatureValid(purchaseData, dataSignature) == true) {
		    			showAlert("You have bought 33 more levels. Enjoy the Game!");
		    			purchaseMade = true;
	                }
	                else {
		    			showAlert("Purchase Failure. Try Again Later");
	                }
				}
				catch(JSONException e) {
					showAlert("Purchase Failed. Try Again Later");
					e.printStackTrace();
				}
			}
		}
		// Runs for every request code and result, including a cancelled purchase, so the game
		// always resumes; purchaseMade is true only after every check above has passed.
		mGameView.continueGame(purchaseMade);
		//---------------------------------------------
		// In-App Billing END
		//---------------------------------------------
	}
	
	/**
	 * Make sure user has latest version of Google Play Store App 
	 * Request In-App Purchase 
	 */
	private void makeInAppPurchase() {
		boolean purchaseRequestSuccess = true;
		
		// A fresh payload is stored before the request so onActivityResult can compare it with the
		// developerPayload returned in the purchase data.
		mDeveloperPayload = generateRandomString();
		try {
		    // A null mService (not yet bound, or disconnected) throws here and is handled by the
		    // catch below like any other failure.
		    Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
		            PRODUCT_ID, "inapp", mDeveloperPayload);
			int responseCode = getResponseCode(buyIntentBundle);
			// Failures are turned into an exception so that one catch block shows the alert and
			// resumes the game.
			if (responseCode != BILLING_RESPONSE_RESULT_OK) {
				throw new IntentSender.SendIntentException();
			}
		    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			if(pendingIntent == null) {
				throw new IntentSender.SendIntentException();
			}
		    startIntentSenderForResult(pendingIntent.getIntentSender(),
		               BUY_REQUEST, new Intent(),
		               Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue(),
		               Integer.valueOf(0).intValue());
		}
		catch(Exception e) {
			showAlert("ERROR: Please Upgrade Your Google Play Store App.");
			purchaseRequestSuccess = false;
		}
		// On success the game resumes later in onActivityResult; it resumes here only when the
		// purchase screen could not be started.
		if(purchaseRequestSuccess == false) {
			boolean purchaseMade = false;
			mGameView.continueGame(purchaseMade);
		}
	}
	
	/**
	 * Make sure user has latest version of Google Play Store App 
	 * Check if user had previously bought this in app product.
	 * Verifies the purchase.
	 * 
	 * @return Whether or not the user previously purchased PRODUCT_ID.
	 */
	private boolean checkInAppPurchase() {
		boolean purchaseMade = false;
		Bundle ownedItems = null; 
		try {
			// A null mService, or a null bundle or list, throws and ends in the catch, which shows
			// an alert and reports no purchase.
			ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
		    int response = ownedItems.getInt("RESPONSE_CODE");
		    boolean foundPurchase = false; 
		    if(response == BILLING_RESPONSE_RESULT_OK) {
		       ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
		       ArrayList<String> signatureDataList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
		        
		       // An empty list means nothing is owned, so no purchase is found.
		       if(purchaseDataList.size() > 0) {
		    	   // Only the first purchase is checked.
		    	   String purchaseData = purchaseDataList.get(0);
		    	   String dataSignature = signatureDataList.get(0);
		    	   JSONObject jo;
		           try {
		        	   jo = new JSONObject(purchaseData);
		 	           String ProductID = jo.getString("productId");
		 	           // Parsed only so that a record without a purchaseToken throws JSONException
		 	           // and is treated as not purchased.
		 	           jo.getString("purchaseToken");
		 	           if(ProductID.compareTo(PRODUCT_ID) == 0 &&
		 	        		   isSignatureValid(purchaseData, dataSignature) == true) {
		           		foundPurchase = true;
		 	           }
		           }
		           catch(JSONException e) {
		           }
		       }
		       if(foundPurchase == true) {
		    	   purchaseMade = true;
		       }
		    }
		}
		catch(Exception e) {
			showAlert("ERROR: Please Upgrade Your Google Play Store App.");
		}
		return purchaseMade;
	}
	
	/**
	 * Takes a purchase token and reports whether the billing service consumed it; failures show an
	 * alert and return false.
	 */
	private boolean consumeInAppPurchase(String token) {
		boolean purchaseConsumed = false;
		try {
			int response = mService.consumePurchase(3, getPackageName(), token);
			if(response == BILLING_RESPONSE_RESULT_OK) {
				purchaseConsumed = true;
			}
			else {
				showAlert("ERROR: Unable to Consume Product Purchased.");
			}
		}
		catch(Exception e) {
			showAlert("ERROR: Unable to Consume Product Purchased.");
		}
		return purchaseConsumed;
	}
	
    private int getResponseCode(Bundle bundle) {
        // The response code may be stored as an Integer or a Long, so both are accepted; a missing
        // or other type maps to ERROR (-1).
        Object responseCode = bundle.get("RESPONSE_CODE");
        if (responseCode == null) {
            return ERROR;
        } else if (responseCode instanceof Integer) {
            return ((Integer)responseCode).intValue();
        } else if (responseCode instanceof Long) {
            return (int) ((Long)responseCode).longValue();
        } else {
            return ERROR;
        }
    }
	
	/**
	 * Displays alert with passed message 
	 * 
	 * @param message The message to display in the alert
	 */
	private void showAlert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();
	}
	
	/**
	 * Generates a random string of size RANDOM_STRING_LENGTH.
	 * Uses ASCII values 32 (space) to 127.  
	 * 
	 * @return The random string generated in the range. */
	private String generateRandomString() {
		int tempInt;
		char tempChar;
		Random generator = new SecureRandom();
		StringBuilder randomStringBuilder = new StringBuilder();
		for(int i = 0; i < RANDOM_STRING_LENGTH; i++) {
			// nextInt(96) yields 0..95, so after adding 32 each char is in 32..127 inclusive; the
			// bound 128 is exclusive.
			tempInt = generator.nextInt(128 - 32) + 32;
			tempChar = (char) tempInt;
			randomStringBuilder.append(tempChar);
		}
		return randomStringBuilder.toString();  
	}
	
	/**
	 * Verifies the signature on the purchase data
	 * 
	 * @param signedData  The signed JSON string (signed, not encrypted).
	 * @param signature  The signature for the data, signed with the private key.
	 */
	private boolean isSignatureValid(String signedData, String signature) {
		 boolean signatureVerified = false;
		 try {
			// Any RuntimeException during verification counts as an invalid signature rather than
			// crashing the purchase flow.
			if(Security.verify(signedData, signature) == true) {
				signatureVerified = true;
			}
		 } catch (RuntimeException e) {
		 }
		 return signatureVerified;
	}
}

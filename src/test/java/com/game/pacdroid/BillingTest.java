/*
 * Tests what happens when a player clears the last free level or the very last level. This covers
 * the offer of more levels, a billing service that cannot sell, and purchase results that fail
 * verification. clearLevel saves a game with one apple left just below where PacDroid enters,
 * resumes it and steps down so that the level ends in GAME_OVER. Dialogs are then answered, and
 * purchase results are fed straight into PacDroidActivity.onActivityResult. After each outcome,
 * assertLevelStartsAgain checks that the same level restarts with a full set of apples.
 * Security.verify is also tested directly, with signatures from a freshly generated RSA key.
 */
package com.game.pacdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.Base64;

import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Levels after the free ones, against the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillingTest {
	/**
	 * Request code that returnPurchase hands to onActivityResult with every purchase result it
	 * delivers.
	 */
	private static final int BUY_REQUEST = 1001;
	private final Resources mResources = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void declinedOfferOfMoreLevelsReplaysTheLastFreeLevel() {
		// clearLastFreeLevel leaves the game in GAME_OVER, and the title check confirms that the
		// offer of more levels is the dialog showing before any button is pressed.
		GameDriver game = clearLastFreeLevel();
		assertEquals(mResources.getString(R.string.purchase_more_levels_dialog_title),
				Shadows.shadowOf(GameDriver.dialog()).getTitle().toString());

		// press also idles the main looper, so the activity has handled the click before the level
		// is checked.
		GameDriver.press(AlertDialog.BUTTON_NEGATIVE);
		assertLevelStartsAgain(game, PacDroidGame.NUMBER_FREE_LEVELS);
	}

	@Test
	public void buyingWhileBillingIsUnavailableShowsTheErrorAndReplaysTheLevel() {
		GameDriver game = clearLastFreeLevel();

		// Accepting the offer starts a purchase against the service that GameDriver.prepareHost
		// binds; that service leads to the upgrade error instead of a sale.
		GameDriver.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("ERROR: Please Upgrade Your Google Play Store App.", alert());
		assertLevelStartsAgain(game, PacDroidGame.NUMBER_FREE_LEVELS);
	}

	@Test
	public void purchaseResultsThatFailTheCheckBuyNoLevel() throws Exception {
		GameDriver game = clearLastFreeLevel();
		// Starting the purchase makes the activity hold a developer payload. It is read by
		// reflection so the test purchase carries the same payload, leaving the signature as the
		// only thing wrong in the first two results.
		GameDriver.press(AlertDialog.BUTTON_POSITIVE);
		java.lang.reflect.Field field = PacDroidActivity.class.getDeclaredField("mDeveloperPayload");
		field.setAccessible(true);
		String purchase = new JSONObject().put("productId", "more_levels")
				.put("developerPayload", field.get(game.activity)).put("purchaseToken", "token").toString();

		// A well-formed SHA1withRSA signature, but from a key the app does not hold.
		returnPurchase(game, Activity.RESULT_OK, purchase, signedByAnotherKey(purchase));
		assertEquals("Purchase Failure. Try Again Later", alert());
		// "A" cannot be decoded as a signature. The activity still ends with the same alert as for
		// a wrong key, although Security.verify itself throws on it.
		returnPurchase(game, Activity.RESULT_OK, purchase, "A");
		assertEquals("Purchase Failure. Try Again Later", alert());
		// Data that is not JSON gets a different message, "Failed" rather than "Failure".
		returnPurchase(game, Activity.RESULT_OK, "not a purchase", signedByAnotherKey("not a purchase"));
		assertEquals("Purchase Failed. Try Again Later", alert());
		// getShownDialogs counts every dialog ever shown, so an unchanged count after a cancelled
		// result proves no dialog appeared at all, not even a briefly dismissed one.
		int dialogs = ShadowDialog.getShownDialogs().size();
		returnPurchase(game, Activity.RESULT_CANCELED, null, null);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

		assertLevelStartsAgain(game, PacDroidGame.NUMBER_FREE_LEVELS);
	}

	@Test
	public void clearingTheLastLevelSaysThereAreNoMore() {
		// Grid13 is used only to find the top gate's position for the saved apple and starting
		// cell.
		GameDriver game = clearLevel(PacDroidGame.NUMBER_LEVELS, new Grid13(mResources));
		game.until(GameDriver.GAME_OVER);
		assertEquals("Sorry No More Levels.", alert());
		assertLevelStartsAgain(game, PacDroidGame.NUMBER_LEVELS);
	}

	@Test
	public void securityAcceptsNoOtherKeyAndThrowsOnAMalformedSignature() throws Exception {
		// verify returns false for a valid signature from the wrong key but throws a
		// RuntimeException for an undecodable one, so its callers have to handle both outcomes.
		String data = "{\"productId\":\"more_levels\"}";
		assertFalse(Security.verify(data, signedByAnotherKey(data)));
		try {
			Security.verify(data, "A");
			fail("a malformed signature must throw");
		} catch (RuntimeException expected) {
		}
	}

	private GameDriver clearLastFreeLevel() {
		GameDriver game = clearLevel(PacDroidGame.NUMBER_FREE_LEVELS, new Grid6(mResources));
		game.until(GameDriver.GAME_OVER);
		return game;
	}

	/** A saved game at the level with one apple left, below PacDroid at the top gate; eaten. */
	private static GameDriver clearLevel(int level, BaseGrid grid) {
		// With width and height from the grid, the trailing gate.x, gate.y pair becomes the only
		// apple, on the top gate's cell. Positions of -1 make the resumed game place PacDroid
		// above that gate, so one move down eats the last apple.
		Point gate = grid.getTopGatePosition();
		Point start = new Point(-1, -1);
		GameDriver.saveGame(level, 3, start, start, start, grid.getNumberCellsWide(),
				grid.getNumberCellsHigh(), gate.x, gate.y);
		GameDriver game = GameDriver.play(GameDriver.resumeButton());
		game.move(Controller.DOWN);
		return game;
	}

	/** What the Play Store hands back after its purchase screen. */
	private static void returnPurchase(GameDriver game, int result, String purchase, String signature) {
		// RESPONSE_CODE is 0 for RESULT_OK and 1 for anything else. The purchase and signature
		// extras may be null, as in the cancelled case.
		Intent data = new Intent().putExtra("RESPONSE_CODE", result == Activity.RESULT_OK ? 0 : 1)
				.putExtra("INAPP_PURCHASE_DATA", purchase).putExtra("INAPP_DATA_SIGNATURE", signature);
		game.activity.onActivityResult(BUY_REQUEST, result, data);
		// Idling lets any dialog that the result posts be showing before alert() reads it.
		GameDriver.idle();
		// None of these results may advance the game past the last free level.
		assertEquals("no level bought", PacDroidGame.NUMBER_FREE_LEVELS, game.game().getInt("Level"));
	}

	private static void assertLevelStartsAgain(GameDriver game, int level) {
		game.until(GameDriver.GAME_IN_PLAY);
		assertEquals(level, game.game().getInt("Level"));
		// A new level has an apple on every open cell, so equality shows the level was rebuilt
		// rather than resumed with no apples left.
		assertEquals(GameDriver.applesOfANewLevel(game.view.getGrid()), game.apples());
	}

	private static String alert() {
		// Fails if no dialog is showing, because dialog() then returns null.
		return Shadows.shadowOf(GameDriver.dialog()).getMessage().toString();
	}

	private static String signedByAnotherKey(String data) throws Exception {
		// A new 2048-bit key pair on each call; the Base64 output has no line breaks (NO_WRAP), as
		// a signature extra would.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		PrivateKey key = generator.generateKeyPair().getPrivate();
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(key);
		signature.update(data.getBytes());
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}
}

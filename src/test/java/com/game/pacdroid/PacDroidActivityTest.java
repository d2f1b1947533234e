package com.game.pacdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PacDroidActivityTest {

    @Test
    public void launcherStartsTheGameOnItsHomeScreen() {
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        PacDroidActivity activity = Robolectric.buildActivity(PacDroidActivity.class).setup().get();

        PacDroidSurfaceView view = activity.findViewById(R.id.game_surface);
        assertNotNull(view);
        assertEquals("PacDroid", activity.getString(R.string.app_name));

        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 20 && view.mGame.getGameState() != PacDroidGame.DRAW_HOME_SCREEN; frame++) {
            view.mGame.update(canvas, 0, 0);
        }
        assertEquals(PacDroidGame.DRAW_HOME_SCREEN, view.mGame.getGameState());
    }
}

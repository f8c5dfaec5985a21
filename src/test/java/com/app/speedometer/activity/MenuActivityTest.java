/*
 * Robolectric test that clicks each MenuActivity button and checks the intent it starts: the
 * tracks screen, store pages, a share of the store link, and the pro version page.
 */
package com.app.speedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.speedometer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private final MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

    /**
     * Takes the next started activity from the shadow's queue. Each click must therefore start
     * exactly one activity, or a later check reads a leftover intent or null.
     */
    private Intent click(int button) {
        menu.findViewById(button).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTracksStorePagesAndShareTheLink() {
        assertEquals(TracksActivity.class.getName(), click(R.id.btnTracks).getComponent().getClassName());
        assertEquals("market://details?id=com.app.speedometer", click(R.id.btnRateApp).getDataString());
        assertEquals("market://search?q=pub:Speedometer%20Developer", click(R.id.btnOtherApps).getDataString());
        // The started intent carries the SEND intent as EXTRA_INTENT, as Intent.createChooser
        // builds it.
        Intent send = click(R.id.btnBtnShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.app.speedometer", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btnProVersion).getVisibility());
        assertEquals("market://details?id=com.app.speedometer.pro", click(R.id.btnProVersion).getDataString());
    }
}

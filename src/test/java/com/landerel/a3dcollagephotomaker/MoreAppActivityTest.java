/*
 * Checks MoreAppActivity's store links, its missing-store toast and its exit button. Each click
 * should start an ACTION_VIEW intent on a Play Store details URL, and the test reads that intent
 * back from the activity's shadow. One test makes Robolectric refuse intents that nothing handles,
 * so the activity's fallback path runs instead.
 */
package com.landerel.a3dcollagephotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landerel.a3dcollagephotomaker.Activity.MoreAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {
    /**
     * Package names are appended to this prefix, so the expected URL is this string followed
     * directly by the package.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void tilesAndRateUsOpenStorePages() {
        MoreAppActivity more = Robolectric.setupActivity(MoreAppActivity.class);
        more.findViewById(R.id.llApp4).performClick();
        Intent tile = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tile.getAction());
        // The tile's view tag carries the package name, so the expected URL is the prefix plus
        // that tag.
        assertEquals(STORE + more.findViewById(R.id.llApp4).getTag(), tile.getDataString());
        more.findViewById(R.id.btnRateUs).performClick();
        // Rate us points at this app's own package, not at a tile's tag.
        assertEquals(STORE + "com.landerel.a3dcollagephotomaker", shadowOf(more).getNextStartedActivity().getDataString());
    }

    @Test
    public void toastWhenNoStoreApp() {
        // With activity checks on, startActivity throws ActivityNotFoundException when no
        // installed activity handles the intent; this stands for a device without a store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MoreAppActivity more = Robolectric.setupActivity(MoreAppActivity.class);
        more.findViewById(R.id.llApp1).performClick();
        // The expected text starts with a space and must match the toast exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitGoesHomeAndFinishes() {
        MoreAppActivity more = Robolectric.setupActivity(MoreAppActivity.class);
        more.findViewById(R.id.btnExit).performClick();
        Intent home = shadowOf(more).getNextStartedActivity();
        // Exit must start a home-category intent and also finish the activity; either one alone
        // fails.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(more.isFinishing());
    }
}

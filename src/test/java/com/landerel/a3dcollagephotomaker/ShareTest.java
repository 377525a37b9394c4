/*
 * Tests activity_Share, which shows one saved cube image and sends it to other apps. Before each
 * test, a red PNG is written to the cache folder and its path is put in
 * Activity_CubeImageEdit.strUrlShareimg. Then the share screen is built with a "key" extra. The
 * tests click the share buttons and check the intents started: a package-targeted ACTION_SEND per
 * app, a chooser for the general button, a toast when the app is absent, and a return to
 * MainActivity.
 */
package com.landerel.a3dcollagephotomaker;

import static com.landerel.a3dcollagephotomaker.Helpers.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.landerel.a3dcollagephotomaker.Activity.Activity_CubeImageEdit;
import com.landerel.a3dcollagephotomaker.Activity.MainActivity;
import com.landerel.a3dcollagephotomaker.Activity.activity_Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The PNG written before each test; the shared streams are checked against its Uri.
     */
    private File saved;
    private activity_Share share;

    @Before
    public void openCubeImage() throws Exception {
        // The file gets a fresh 40 by 40 red image before every test, in the application's cache
        // folder.
        saved = Helpers.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cube.png"), Color.RED, 40, 40);
        // This static field must be set before the activity is built; the stream checked below is
        // this file's Uri.
        Activity_CubeImageEdit.strUrlShareimg = saved.getAbsolutePath();
        share = Robolectric.buildActivity(activity_Share.class,
                new Intent(RuntimeEnvironment.getApplication(), activity_Share.class).putExtra("key", 3)).setup().get();
    }

    @Test
    public void showsTheImageAndSharesToEachAppAndTheChooser() throws Exception {
        ImageView finalImg = share.findViewById(R.id.finalimg);
        Helpers.await(() -> finalImg.getDrawable() != null);
        // Each row pairs a package with a button id, stored as text and parsed back into an int
        // before the click.
        String[][] apps = {{"com.whatsapp", "" + R.id.ivWhatsapp}, {"com.instagram.android", "" + R.id.ivInstagram},
                {"com.facebook.katana", "" + R.id.ivFacebook}};
        for (String[] app : apps) {
            share.findViewById(Integer.parseInt(app[1])).performClick();
            Intent send = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(app[0], send.getPackage());
            // Every app button must share the same file, whichever package it targets.
            assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        share.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's inner intent must carry no package, even after three package-targeted
        // shares on the same screen.
        assertNull(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage()); // not the last app's
    }

    @Test
    public void toastWhenTheAppIsMissing() throws Exception {
        // From here on, an intent that no registered activity handles makes startActivity throw.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Send");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        // An activity can only be started through an implicit intent if its filter has
        // CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(whatsapp);
        // Only WhatsApp gets a matching SEND image filter, so Instagram's intent finds no activity
        // and takes the toast path.
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        share.findViewById(R.id.ivWhatsapp).performClick();
        assertEquals("com.whatsapp", shadowOf(share).getNextStartedActivity().getPackage());
        share.findViewById(R.id.ivInstagram).performClick();
        // The expected text must match the toast word for word.
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeAndBackReturnToMain() {
        share.onBackPressed();
        // Back must start MainActivity with ToHome set to true; the false default makes a missing
        // extra fail.
        assertTrue(started(share, MainActivity.class).getBooleanExtra("ToHome", false));
        share.findViewById(R.id.home).performClick();
        started(share, MainActivity.class);
        // The home button both starts MainActivity and finishes the share screen.
        assertTrue(share.isFinishing());
    }
}

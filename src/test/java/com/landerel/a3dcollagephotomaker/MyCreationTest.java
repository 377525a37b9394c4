/*
 * Tests the creations screen, which lists the images the cube editor saved under external storage.
 * save writes coloured PNG files named as the editor names them. assertShows checks the adapter
 * count together with which of the grid and the empty-state image is visible. The tests cover
 * read-permission handling, newest-first order, what reopening lists, tapping through to the
 * display screen, hiding the banner without a network, and back navigation. Glob.IMAGEALLARY is
 * static, so some tests clear it first so that earlier entries do not carry over.
 */
package com.landerel.a3dcollagephotomaker;

import static com.landerel.a3dcollagephotomaker.Helpers.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.landerel.a3dcollagephotomaker.Activity.Activity_DisplayImage;
import com.landerel.a3dcollagephotomaker.Activity.MainActivity;
import com.landerel.a3dcollagephotomaker.Activity.activity_MyCreation;
import com.landerel.a3dcollagephotomaker.Stickers.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationTest {

    /** Saves an image as the cube editor names it, in the folder it writes. */
    private static String save(String timestamp, int color) throws Exception {
        // The timestamp is spliced into the file name, so a timestamp holding a slash puts the
        // file in a subfolder. Helpers.png receives the file, the colour and a 20 by 20 size, and
        // returns the file.
        File folder = new File(Environment.getExternalStorageDirectory(), "PhotoCube");
        return Helpers.png(new File(folder, "PhotoCube_" + timestamp + ".png"), color, 20, 20).getAbsolutePath();
    }

    /**
     * Granting is done on the application, so the activity's permission check passes and it does
     * not ask.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * When count is 0, the grid must be GONE and ivNoImage VISIBLE; for any other count it is the
     * reverse. A screen showing both or neither fails.
     */
    private static void assertShows(activity_MyCreation creations, int count) {
        GridView grid = creations.findViewById(R.id.creationImageList);
        assertEquals(count, grid.getAdapter().getCount());
        assertEquals(count == 0 ? View.GONE : View.VISIBLE, grid.getVisibility());
        assertEquals(count == 0 ? View.VISIBLE : View.GONE, creations.findViewById(R.id.ivNoImage).getVisibility());
    }

    @Test
    public void showsNoImageThenTheSavedImagesNewestFirst() throws Exception {
        grant();
        // setup takes the activity through create, start and resume before any image exists, so
        // the first check sees an empty folder.
        ActivityController<activity_MyCreation> controller = Robolectric.buildActivity(activity_MyCreation.class).setup();
        assertShows(controller.get(), 0);
        String older = save("20260101120000", Color.RED);
        String newest = save("20261216093000", Color.GREEN);
        String middle = save("20260601120000", Color.BLUE);
        // Pausing and resuming makes the activity read the folder again; files saved after setup
        // only show after this.
        controller.pause().resume();
        assertShows(controller.get(), 3);
        GridView grid = controller.get().findViewById(R.id.creationImageList);
        // Files were saved as January, December, June, so save order is not what sorts them.
        // Newest first by timestamp gives 20261216093000, then 20260601120000, then
        // 20260101120000.
        assertEquals(newest, grid.getAdapter().getItem(0));
        assertEquals(middle, grid.getAdapter().getItem(1));
        assertEquals(older, grid.getAdapter().getItem(2));
    }

    @Test
    public void asksForStoragePermissionAndListsOnceGranted() throws Exception {
        Glob.IMAGEALLARY.clear(); // as in a new process: the list is static
        save("20260101120000", Color.RED);
        // The folder ends up holding a PNG, a PhotoCube_old subfolder holding a PNG, and a text
        // file. The count of 2 checked at the end is set against these three entries.
        save("old/20250101120000", Color.RED);
        new File(Environment.getExternalStorageDirectory(), "PhotoCube/notes.txt").createNewFile();
        ActivityController<activity_MyCreation> controller = Robolectric.buildActivity(activity_MyCreation.class).setup();
        // Without a grant, setup must have recorded a request whose first permission is
        // READ_EXTERNAL_STORAGE.
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertShows(controller.get(), 0);
        grant();
        // Robolectric does not answer permission requests itself, so the result is delivered by
        // hand with the recorded request code.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        controller.pause().resume();
        assertShows(controller.get(), 2);
    }

    @Test
    public void aDeniedOrCancelledRequestIsNotRepeated() {
        Glob.IMAGEALLARY.clear();
        ActivityController<activity_MyCreation> controller = Robolectric.buildActivity(activity_MyCreation.class).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        // First a denial, then empty arrays; Android delivers empty arrays when the request is
        // cancelled.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        controller.get().onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        controller.pause().resume();
        // assertSame passes only if resuming recorded no new request, so the activity does not ask
        // again after a denial or cancel.
        assertSame(request, shadowOf(controller.get()).getLastRequestedPermission());
        assertShows(controller.get(), 0);
    }

    @Test
    public void tappingAnImageShowsIt() throws Exception {
        grant();
        save("20260101120000", Color.RED);
        save("20261216093000", Color.GREEN);
        activity_MyCreation creations = Robolectric.setupActivity(activity_MyCreation.class);
        GridView grid = creations.findViewById(R.id.creationImageList);
        // Items are newest first, so position 1 is the January image, saved in red.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The intent that started the display screen is reused to build it, so the display gets
        // the same extras the grid click sent.
        Activity_DisplayImage display = Robolectric.buildActivity(Activity_DisplayImage.class,
                started(creations, Activity_DisplayImage.class)).setup().get();
        // The display screen's content is taken to be a single ImageView, the first child of the
        // content frame.
        ImageView image = (ImageView) ((android.view.ViewGroup) display.findViewById(android.R.id.content)).getChildAt(0);
        // The image arrives after setup, so the check waits until a drawable is set.
        Helpers.await(() -> image.getDrawable() != null);
        Bitmap drawn = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // Setting 10 by 10 bounds makes the drawable fill the whole bitmap, so the centre pixel at
        // (5, 5) shows the image's colour.
        image.getDrawable().setBounds(0, 0, 10, 10);
        image.getDrawable().draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(5, 5));
    }

    @Test
    public void bannerIsHiddenWithoutNetwork() {
        // Robolectric reports an active network by default, so the banner starts visible.
        assertEquals(View.VISIBLE, Robolectric.setupActivity(activity_MyCreation.class).findViewById(R.id.adViewb).getVisibility());
        // A null active network stands for being offline; only activities set up after this line
        // see it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, Robolectric.setupActivity(activity_MyCreation.class).findViewById(R.id.adViewb).getVisibility());
    }

    @Test
    public void backReturnsToMain() {
        activity_MyCreation creations = Robolectric.setupActivity(activity_MyCreation.class);
        creations.onBackPressed();
        started(creations, MainActivity.class);
    }
}

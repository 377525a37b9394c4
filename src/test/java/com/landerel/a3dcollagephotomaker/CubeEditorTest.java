/*
 * Robolectric tests that drive the cube editor from start to finish. openEditor goes through
 * MainActivity's real pick flow with a generated blue PNG, so every test starts from the same path
 * a user takes into Activity_CubeImageEdit. The tests cover dragging and pinching, the 22 effects
 * and their previews, adding a gallery photo, the frame chooser round trip, saving and a failed
 * save, and Back. touch builds multi-pointer events, and Helpers checks which activity was
 * started.
 */
package com.landerel.a3dcollagephotomaker;

import static com.landerel.a3dcollagephotomaker.Helpers.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landerel.a3dcollagephotomaker.Activity.Activity_CubeImageEdit;
import com.landerel.a3dcollagephotomaker.Activity.MainActivity;
import com.landerel.a3dcollagephotomaker.Activity.activity_Share;
import com.landerel.a3dcollagephotomaker.cube.CollageView;
import com.landerel.a3dcollagephotomaker.cube.FrameIcons;
import com.landerel.a3dcollagephotomaker.cube.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Native graphics mode gives bitmaps real pixels, so getPixel and sameAs compare actual image
 * content.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CubeEditorTest {

    private static File photo(int color) throws Exception {
        // The file is named after the colour value, inside the app's cache folder, at 100×60
        // pixels; the same colour rewrites the same file.
        return Helpers.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), color + ".png"), color, 100, 60);
    }

    /** Picks a photo through MainActivity's "3D Cube" and opens the editor that it starts. */
    private static Activity_CubeImageEdit openEditor() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnCube).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        // The cube button must ask the system picker for any image type.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The result carries a file URI, so MainActivity decodes the blue PNG into the static
        // bitmap before it starts the editor.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(Color.BLUE))));
        // started asserts that the next launch is the editor, and that same intent builds it.
        return Robolectric.buildActivity(Activity_CubeImageEdit.class, started(main, Activity_CubeImageEdit.class)).setup().get();
    }

    private static boolean showsFrame(Activity_CubeImageEdit editor, int frame) {
        // The frame is read from the background drawable of the backgroundImage view and compared
        // pixel by pixel with the decoded resource.
        Bitmap shown = ((BitmapDrawable) editor.findViewById(R.id.backgroundImage).getBackground()).getBitmap();
        return shown.sameAs(BitmapFactory.decodeResource(editor.getResources(), frame));
    }

    private static void touch(View view, int action, float... xy) {
        // xy holds x,y pairs, one pair per pointer, and the pointers get ids 0, 1 and so on.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Sent through dispatchTouchEvent, so it reaches whatever touch listener the editor
        // attached to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    @Test
    public void opensWithThePickedPhotoOverTheChosenFrame() throws Exception {
        Activity_CubeImageEdit editor = openEditor();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imgCollageHair)).getDrawable()).getBitmap();
        // The editor shows the very bitmap object decoded in MainActivity, not a copy.
        assertSame(Utils.Constants.staticBmp, shown);
        // (50,30) is the middle of the 100×60 photo.
        assertEquals(Color.BLUE, shown.getPixel(50, 30));
        // The frame shown must match whatever index the static ICON_INDEX holds now.
        assertTrue(showsFrame(editor, Activity_CubeImageEdit.frames[Utils.Util.ICON_INDEX]));
    }

    @Test
    public void dragMovesAndTwoFingersScaleAndRotate() throws Exception {
        View photo = openEditor().findViewById(R.id.imgCollageHair);
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        // The drag from (10,10) to (60,40) must move the photo by (50,30).
        touch(photo, MotionEvent.ACTION_MOVE, 60, 40);
        touch(photo, MotionEvent.ACTION_UP, 60, 40);
        assertEquals(50, photo.getTranslationX(), 0.01);
        assertEquals(30, photo.getTranslationY(), 0.01);
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        // The pointer index 1 is shifted into the action bits. The two fingers start 20 pixels
        // apart along a horizontal line, at 0°.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 10);
        // The second finger moves to (10,50): the fingers are now 40 apart at 90°, which gives
        // scale 2 and rotation 90.
        touch(photo, MotionEvent.ACTION_MOVE, 10, 10, 10, 50);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
        // A two-finger move must leave the translation from the earlier drag where it was.
        assertEquals(50, photo.getTranslationX(), 0.01);
    }

    @Test
    public void effectsApplyTheirPreviewAndNoneTakesItOff() throws Exception {
        Activity_CubeImageEdit editor = openEditor();
        ImageView photo = editor.findViewById(R.id.imgCollageHair);
        Set<String> effects = new HashSet<>();
        for (int i = 1; i <= 22; i++) {
            // The thumbnails are found by resource id name, effect1 to effect22.
            ImageView thumbnail = editor.findViewById(editor.getResources().getIdentifier("effect" + i, "id", editor.getPackageName()));
            thumbnail.performClick();
            ColorMatrix applied = new ColorMatrix();
            ColorMatrix preview = new ColorMatrix();
            ((ColorMatrixColorFilter) photo.getColorFilter()).getColorMatrix(applied);
            ((ColorMatrixColorFilter) thumbnail.getColorFilter()).getColorMatrix(preview);
            // The preview thumbnail must carry exactly the same matrix as the photo.
            assertTrue(Arrays.equals(preview.getArray(), applied.getArray()));
            // Set.add returns false for a repeat, so no two effects may share a matrix.
            assertTrue(effects.add(Arrays.toString(applied.getArray())));
        }
        editor.findViewById(R.id.effectNone).performClick();
        assertNull(photo.getColorFilter());
        View strip = editor.findViewById(R.id.hs_scrolleffect);
        editor.findViewById(R.id.ivEffects).performClick();
        // The effects button toggles the strip: the first click hides it as INVISIBLE, and the
        // second click shows it again.
        assertEquals(View.INVISIBLE, strip.getVisibility());
        editor.findViewById(R.id.ivEffects).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
    }

    @Test
    public void galleryAddsAMovablePhoto() throws Exception {
        Activity_CubeImageEdit editor = openEditor();
        ViewGroup canvas = editor.findViewById(R.id.canvasLayout);
        int before = canvas.getChildCount();
        editor.findViewById(R.id.ivGallery).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(Color.GREEN))));
        // The picked photo is added as one more child at the end of the canvas.
        assertEquals(before + 1, canvas.getChildCount());
        View added = canvas.getChildAt(before);
        assertTrue(added instanceof CollageView);
        // The green bitmap is the added view's background and not its image drawable.
        assertEquals(Color.GREEN, ((BitmapDrawable) added.getBackground()).getBitmap().getPixel(0, 0));
        touch(added, MotionEvent.ACTION_DOWN, 0, 0);
        touch(added, MotionEvent.ACTION_MOVE, 5, 7);
        // The new photo can be dragged: a move from (0,0) to (5,7) gives translationY 7.
        assertEquals(7, added.getTranslationY(), 0.01);
    }

    @Test
    public void frameIconsSetTheEditorsFrame() throws Exception {
        Activity_CubeImageEdit editor = openEditor();
        editor.findViewById(R.id.ivframe).performClick();
        // The frame button finishes the editor and opens FrameIcons.
        assertTrue(editor.isFinishing());
        FrameIcons icons = Robolectric.buildActivity(FrameIcons.class, started(editor, FrameIcons.class)).setup().get();
        // content → ScrollView → GridLayout; the grid's children are the frame icons.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) icons.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(Activity_CubeImageEdit.frames.length, list.getChildCount());
        list.getChildAt(6).performClick();
        // The seventh icon stores index 6.
        assertEquals(6, Utils.Util.ICON_INDEX);
        Activity_CubeImageEdit reopened = Robolectric.buildActivity(Activity_CubeImageEdit.class,
                started(icons, Activity_CubeImageEdit.class)).setup().get();
        assertTrue(showsFrame(reopened, Activity_CubeImageEdit.frames[6]));
        // This check also needs frames 0 and 6 to differ as images.
        assertTrue(!showsFrame(reopened, Activity_CubeImageEdit.frames[0]));
    }

    @Test
    public void saveWritesTheTrimmedCanvasAndOpensShare() throws Exception {
        // With storage marked mounted, the save writes to the external storage folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity_CubeImageEdit editor = openEditor();
        View canvas = editor.findViewById(R.id.canvasLayout);
        editor.findViewById(R.id.ivSaveBtn).performClick();
        // The save finishes off the main thread, so the looper is idled until a launch shows up.
        Helpers.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        // The share screen is started with "key" 3.
        assertEquals(3, started(editor, activity_Share.class).getIntExtra("key", 0));
        File saved = new File(Activity_CubeImageEdit.strUrlShareimg);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoCube"), saved.getParentFile());
        // The name is "PhotoCube_" followed by fourteen digits and ".png".
        assertTrue(saved.getName().matches("PhotoCube_\\d{14}\\.png"));
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(0x89, in.read());
            // 0x89 and 'P' open the PNG signature.
            assertEquals('P', in.read());
        }
        // The frame is opaque up to the canvas edges, so the whole canvas is content.
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(canvas.getWidth(), image.getWidth());
        assertEquals(canvas.getHeight(), image.getHeight());
        // The first broadcast asks the media scanner to scan the saved file's URI.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
    }

    @Test
    public void aFailedSaveOpensNoShareScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A plain file where the folder should be means the folder cannot be made, so the write
        // fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PhotoCube").createNewFile()); // no folder
        Activity_CubeImageEdit editor = openEditor();
        editor.findViewById(R.id.ivSaveBtn).performClick();
        // Waits for the latest dialog to close, which marks the end of the failed save.
        Helpers.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        // A failed save opens no share screen and sends no scanner broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void backReturnsToMain() throws Exception {
        Activity_CubeImageEdit editor = openEditor();
        editor.onBackPressed();
        // Back starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        assertNotEquals(0, started(editor, MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}

/*
 * Shared test helpers: png writes a one-colour image file, await waits for background work by
 * idling the main looper, and started takes the next launched intent and asserts its target class.
 */
package com.landerel.a3dcollagephotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

final class Helpers {

    /** Writes a PNG of one colour. */
    static File png(File file, int color, int width, int height) throws IOException {
        // Creates any missing parent folders, so a file can be written under the cache folder.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // eraseColor fills every pixel with the one colour.
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality value of 100 does not change the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until work of other threads (Glide, the save thread) is done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms each, about ten seconds, before the final check fails the
        // test.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // Runs the tasks other threads posted to the main thread, such as Glide loads or the
            // save thread's callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The next activity that {@code from} started, which must be {@code target}. */
    static Intent started(Activity from, Class<?> target) {
        // getNextStartedActivity removes the intent it returns, so repeated calls check launches
        // one after another; if nothing was launched, the next line throws and the test fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }
}

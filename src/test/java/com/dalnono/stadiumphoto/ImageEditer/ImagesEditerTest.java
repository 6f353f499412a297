/*
 * Opens the editor on a 40x30 PNG written to the app cache, given as both the photo URI and the
 * frame path, and checks two flows. In the first, the filter screen receives the shown bitmap and
 * returns a result, both through the static FILTERBITMAP. In the second, saving writes one PNG to
 * the work folder and opens Mygallery.
 */
package com.dalnono.stadiumphoto.ImageEditer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import com.dalnono.stadiumphoto.Mygallery;
import com.dalnono.stadiumphoto.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImagesEditerTest {

    ImagesEditer open() throws Exception {
        // The same file serves as photo and as frame.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent i = new Intent().putExtra("imag_uri", Uri.fromFile(photo).toString()).putExtra("frame_path", photo.getPath());
        ImagesEditer editor = Robolectric.buildActivity(ImagesEditer.class, i).setup().get();
        // Runs the main-looper work that puts the loaded image on screen.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    static Bitmap shown(ImagesEditer editor) {
        return ((BitmapDrawable) editor.iv_photo.getDrawable()).getBitmap();
    }

    @Test
    public void filterRoundTripShowsTheResult() throws Exception {
        ImagesEditer editor = open();
        // The shown bitmap keeps the source width of 40.
        assertEquals(40, shown(editor).getWidth());
        editor.findViewById(R.id.btn_filter).performClick();
        // Peek leaves the entry in place; its intent is needed again below to deliver the result.
        ShadowActivity.IntentForResult started = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), started.intent.getComponent().getClassName());
        // The editor hands over the very bitmap it shows.
        assertSame(shown(editor), ImagesEditer.FILTERBITMAP);

        Bitmap filtered = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // Set as the filter screen's done would set it, before RESULT_OK is delivered.
        ImagesEditer.FILTERBITMAP = filtered;
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // On RESULT_OK the editor shows the bitmap read from FILTERBITMAP.
        assertSame(filtered, shown(editor));
    }

    @Test
    public void saveWritesPngToWorkDirAndOpensMygallery() throws Exception {
        ImagesEditer editor = open();
        editor.findViewById(R.id.btn_save).performClick();
        File[] saved = Mygallery.getWorkDir(editor).listFiles();
        // Exactly one file, so the save wrote a single picture.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        // The file decodes, so it is a real image and not an empty file.
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        assertEquals(Mygallery.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The editor finishes after opening the gallery.
        assertTrue(editor.isFinishing());
    }
}

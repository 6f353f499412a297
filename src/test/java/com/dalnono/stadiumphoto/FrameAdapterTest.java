/*
 * Checks under Robolectric that tapping the first frame in the grid downloads it from a local mock
 * server into the Frames cache folder, marks the shared frame model downloaded with its local
 * path, and opens the editor with the photo URI and frame path. It also checks that a failing
 * download starts nothing and shows a toast. openGrid sets the reply code, points the only listed
 * frame at the server and builds the grid. tap clicks a view and drains the main looper so posted
 * results are delivered.
 */
package com.dalnono.stadiumphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dalnono.stadiumphoto.FramesModel.DataModel;
import com.dalnono.stadiumphoto.FramesModel.Utility;
import com.dalnono.stadiumphoto.ImageEditer.ImagesEditer;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrameAdapterTest {
    MockWebServer server = new MockWebServer();
    /**
     * The one frame the grid lists; the adapter updates this same object, so the tests read its
     * downloaded flag and path from here.
     */
    DataModel frame = new DataModel();
    FrameGridActivity grid;

    View openGrid(final int code) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request gets the same code and the body "FRAME", so a 200 leaves a file
                // whose content can be compared exactly.
                return new MockResponse().setResponseCode(code).setBody("FRAME");
            }
        });
        frame.setFramePath(server.url("/frames/f1.png").toString());
        // AryListPatternData is static and outlives activities, so it is cleared first to leave
        // exactly this frame in the grid.
        Utility.AryListPatternData.clear();
        Utility.AryListPatternData.add(frame);
        Intent i = new Intent().putExtra("imag_uri", "content://photo/1").putExtra("isFrom", "card_camera");
        grid = Robolectric.buildActivity(FrameGridActivity.class, i).setup().get();
        // AsyncTask work then runs inline on the calling thread, so a download started by a tap
        // has finished when performClick returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The first view inside the first item of the rv_frames list.
        return ((ViewGroup) ((ViewGroup) grid.findViewById(R.id.rv_frames)).getChildAt(0)).getChildAt(0);
    }

    void tap(View item) {
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void tapDownloadsFrameIntoCacheAndOpensEditor() throws Exception {
        tap(openGrid(200));
        // The expected file keeps the URL's file name, f1.png, under Frames in the adapter's cache
        // root.
        File file = new File(FrameAdapter.getCacheDir(grid), "Frames/f1.png");
        assertEquals("FRAME", new String(Files.readAllBytes(file.toPath())));
        assertTrue(frame.isDownloaded());
        // After a download the model's path switches from the server URL to the local file.
        assertEquals(file.getAbsolutePath(), frame.getFramePath());
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(ImagesEditer.class.getName(), next.getComponent().getClassName());
        assertEquals("content://photo/1", next.getStringExtra("imag_uri"));
        assertEquals(file.getAbsolutePath(), next.getStringExtra("frame_path"));
    }

    @Test
    public void failedDownloadOpensNothing() throws Exception {
        View item = openGrid(404);
        tap(item);
        // With the server down, the second tap fails at the connection rather than with a status,
        // so both failure kinds are covered; each shows one toast, giving the count of 2 below.
        server.shutdown();
        tap(item);
        assertFalse(frame.isDownloaded());
        // No file is left behind by either failed attempt.
        assertFalse(new File(FrameAdapter.getCacheDir(grid), "Frames/f1.png").exists());
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Frame download failed", ShadowToast.getTextOfLatestToast());
    }
}

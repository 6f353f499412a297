/*
 * Drives the home screen under Robolectric against a mock server that returns the frames JSON for
 * paths containing "frames" and the apps JSON for any other path, or an HTML 500 page while serve
 * is false. setUp points both Utility hosts at the server and clears the static state (IsLoaded,
 * the frame list, APPS_LIST) that outlives each activity, so every test starts cold. launch builds
 * the activity, waits until both lists have been fetched and the adapter exists, then drops the
 * first started intent. Each test follows a home card into the next activity and checks the
 * intents, extras and lists it produces.
 */
package com.dalnono.stadiumphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.dalnono.stadiumphoto.FramesModel.DataModel;
import com.dalnono.stadiumphoto.FramesModel.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Two frames; the order is checked through the second path.
     */
    static final String FRAMES = "{\"frames\":[{\"framePath\":\"http://h/f1.png\"},{\"framePath\":\"http://h/f2.png\"}]}";
    /**
     * Four apps: one the test may install, one with this app's own package, and two others, so the
     * strip should keep only A and B.
     */
    static final String APPS = "{\"Apps\":{\"Category\":["
            + "{\"app_name\":\"A\",\"app_package\":\"com.example.a\"},"
            + "{\"app_name\":\"Installed\",\"app_package\":\"com.example.installed\"},"
            + "{\"app_name\":\"Self\",\"app_package\":\"com.dalnono.stadiumphoto\"},"
            + "{\"app_name\":\"B\",\"app_package\":\"com.example.b\"}]}}";

    MockWebServer server = new MockWebServer();
    /**
     * Read by the dispatcher on every request; tests switch it off partway through to simulate a
     * failed download.
     */
    boolean serve = true;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // An error status with an HTML body; the tests expect the cached data to be used
                // when this is served.
                if (!serve) return new MockResponse().setResponseCode(500).setBody("<html>error</html>");
                return new MockResponse().setBody(request.getPath().contains("frames") ? FRAMES : APPS);
            }
        });
        server.start();
        // Both hosts get the same root URL, so frame and app requests reach this one server.
        Utility.ThemesWebHost = Utility.DemoWebHost = server.url("/").toString();
        // These statics survive the activity, so each test resets them before launching.
        Utility.IsLoaded = false;
        Utility.AryListPatternData.clear();
        HomeActivity.APPS_LIST.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 s, running main-looper tasks between checks so
     * results posted from background threads are delivered; on timeout it returns quietly and the
     * asserts report the failure.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    HomeActivity launch() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Two requests means both the frames and the apps JSON were fetched.
        waitFor(() -> server.getRequestCount() >= 2 && home.adapter != null);
        // Clearing it here means later getNextStartedActivity calls return the intent a card click
        // starts.
        shadowOf(home).getNextStartedActivity(); // the permission request
        return home;
    }

    @Test
    public void framesAreDownloadedCachedAndReusedOrListedOffline() throws Exception {
        launch();
        // Frames from the first launch are added to the shared list in the order served.
        assertEquals(2, Utility.AryListPatternData.size());
        assertEquals("http://h/f2.png", Utility.AryListPatternData.get(1).getFramePath());
        assertTrue(Utility.IsLoaded);

        // a failed download (an error page) parses the cached copy
        serve = false;
        // Resetting the flag and the list makes the size check below depend only on this launch's
        // load.
        Utility.IsLoaded = false;
        Utility.AryListPatternData.clear();
        launch();
        assertEquals(2, Utility.AryListPatternData.size());

        // offline, the frames saved under Frames/ are listed
        File frames = new File(FrameAdapter.getCacheDir(context), "Frames");
        // One empty file in Frames, so the offline listing should have exactly one entry.
        frames.mkdirs();
        new File(frames, "saved.png").createNewFile();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Not built through launch, because no requests are made offline and waiting for two would
        // only run out the 5 s poll.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The list is rebuilt from the one saved file, marked downloaded and pointing at its local
        // path.
        assertEquals(1, Utility.AryListPatternData.size());
        DataModel saved = Utility.AryListPatternData.get(0);
        assertTrue(saved.isDownloaded());
        assertTrue(saved.getFramePath().endsWith("Frames/saved.png"));
    }

    @Test
    public void appsStripDropsInstalledAppsAndThisApp() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Registers the package as installed so the strip should leave it out.
        shadowOf(context.getPackageManager()).installPackage(installed);
        HomeActivity home = launch();
        // Four listed, minus the installed app and this app's own package, leaves 2.
        assertEquals(2, HomeActivity.APPS_LIST.size());
        RecyclerView strip = home.findViewById(R.id.app_recycleview);
        assertEquals(2, strip.getChildCount());
        for (AppsList app : HomeActivity.APPS_LIST) {
            // Only com.example.a and com.example.b may remain; the unescaped dot matches any
            // character.
            assertTrue(app.getApp_package().matches("com.example.[ab]"));
        }

        // an error page from the server leaves the cached list in use
        serve = false;
        // APPS_LIST is not cleared before this launch, so the size check also holds if the list is
        // simply left as it was.
        launch();
        assertEquals(2, HomeActivity.APPS_LIST.size());
    }

    @Test
    public void giftAndQuickAppsOpenMoreAppsWhichListsTheApps() throws Exception {
        HomeActivity home = launch();
        // The gift icon sits in the action bar's custom view, not in the content layout.
        home.getSupportActionBar().getCustomView().findViewById(R.id.img_gift).performClick();
        Intent gift = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreApps.class.getName(), gift.getComponent().getClassName());
        home.findViewById(R.id.relative_quick_app).performClick();
        Intent quick = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreApps.class.getName(), quick.getComponent().getClassName());

        // MoreApps is built from the quick-app intent and lists the static APPS_LIST, one row per
        // app.
        MoreApps more = Robolectric.buildActivity(MoreApps.class, quick).setup().get();
        RecyclerView list = more.findViewById(R.id.list_recycleview);
        assertEquals(HomeActivity.APPS_LIST.size(), list.getChildCount());
        list.getChildAt(0).performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        // A row click opens the store URI for that row's package.
        assertEquals("market://details?id=" + HomeActivity.APPS_LIST.get(0).getApp_package(), store.getDataString());
    }

    @Test
    public void rateUsOpensTheStoreOrItsWebPage() throws Exception {
        HomeActivity home = launch();
        home.findViewById(R.id.card_rate_us).performClick();
        assertEquals("market://details?id=com.dalnono.stadiumphoto", shadowOf(home).getNextStartedActivity().getDataString());

        // no store app: the web page of the listing opens instead
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalnono.stadiumphoto"));
        // Only the web URL resolves to an activity; nothing resolves the market URI.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        // startActivity now fails for intents that nothing resolves, so the market intent fails as
        // it would on a device without a store app, and the web page is expected instead.
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.card_rate_us).performClick();
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void cameraCaptureLeadsToTheFrameGridAfterTheAdTimeout() throws Exception {
        // The camera feature plus a resolvable capture activity let the camera card start the
        // capture intent.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(capture, camera);
        HomeActivity home = launch();
        home.findViewById(R.id.card_camera).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo's output location is handed to the camera as a content URI.
        assertEquals("content", output.getScheme());

        // RESULT_OK with no data intent; the photo is expected at the EXTRA_OUTPUT URI instead.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
        // Nothing opens at once; the grid starts only after the main looper is advanced 3 s.
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent grid = shadowOf(home).getNextStartedActivity();
        assertEquals(FrameGridActivity.class.getName(), grid.getComponent().getClassName());
        // The grid receives the capture URI as a string, with the card name in isFrom.
        assertEquals(output.toString(), grid.getStringExtra("imag_uri"));
        assertEquals("card_camera", grid.getStringExtra("isFrom"));
    }

    @Test
    public void galleryCardPicksAPhotoForTheFrameGrid() throws Exception {
        HomeActivity home = launch();
        home.findViewById(R.id.card_gallery).performClick();
        Intent gallery = shadowOf(home).getNextStartedActivity();
        assertEquals("card_gallery", gallery.getStringExtra("isFrom"));

        // During setup the picker starts an ACTION_PICK intent itself.
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, gallery).setup();
        GalleryActivity picker = controller.get();
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked URI comes back as the result's data.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent grid = shadowOf(picker).getNextStartedActivity();
        assertEquals(FrameGridActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("content://media/1", grid.getStringExtra("imag_uri"));
        assertEquals("card_gallery", grid.getStringExtra("isFrom"));
        // The picker finishes once it has handed the photo to the grid.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void myWorkCardListsTheSavedPictures() throws Exception {
        // An empty PNG file in the work folder, made before launch, so the listing should find
        // exactly it.
        File picture = new File(Mygallery.getWorkDir(context), "IMG_1.png");
        new FileOutputStream(picture).close();
        HomeActivity home = launch();
        home.findViewById(R.id.card_my_work).performClick();
        // Like the camera path, the My Work screen opens only after the looper is advanced 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent mywork = shadowOf(home).getNextStartedActivity();
        assertEquals(Mygallery.class.getName(), mywork.getComponent().getClassName());
        Mygallery gallery = Robolectric.buildActivity(Mygallery.class, mywork).setup().get();
        // pictures holds File objects read from the work folder.
        assertEquals(picture, gallery.pictures.get(0));
        assertEquals(1, ((RecyclerView) gallery.findViewById(R.id.list_recycleview)).getChildCount());
    }

    @Test
    public void backOpensTheExitScreenWhichLeavesOrGoesHome() throws Exception {
        HomeActivity home = launch();
        // Back finishes the home screen and starts the exit screen in one step.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(AppAdExitActivity.class.getName(), exit.getComponent().getClassName());

        AppAdExitActivity no = Robolectric.buildActivity(AppAdExitActivity.class, exit).setup().get();
        // "No" goes back to the home screen and closes the exit screen.
        no.findViewById(R.id.btn_no).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
        assertTrue(no.isFinishing());

        AppAdExitActivity yes = Robolectric.buildActivity(AppAdExitActivity.class, exit).setup().get();
        // "Yes" closes the exit screen and starts nothing.
        yes.findViewById(R.id.btn_yes).performClick();
        assertTrue(yes.isFinishing());
        assertNull(shadowOf(yes).getNextStartedActivity());
    }
}

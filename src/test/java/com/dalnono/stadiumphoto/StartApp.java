package com.dalnono.stadiumphoto;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalnono.stadiumphoto.FramesModel.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the manifest's launcher activity against the stub server
 * (python3 -m http.server 8080 --directory stubs/server) and prints what the home screen shows.
 * Run by name: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.dalnono.stadiumphoto");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        // Waits up to about 5 s for frames and the app adapter. With no assertions, it prints
        // whatever loaded even when the stub server is down.
        for (int i = 0; i < 200 && !(Utility.IsLoaded && home.adapter != null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The title sits in the action bar's custom view, not in the content layout.
        TextView title = home.getSupportActionBar().getCustomView().findViewById(R.id.txt_title);
        System.out.println("Title: " + title.getText());
        for (AppsList app : HomeActivity.APPS_LIST) {
            System.out.println("App in the strip: " + app.getApp_name() + " (" + app.getApp_package() + ")");
        }
        System.out.println("Frames loaded: " + Utility.AryListPatternData.size());
    }
}

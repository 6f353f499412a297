/*
 * Drives a photo-frame app's home screen. On creation it requests storage and camera permission,
 * fills the shared frame list in Utility, if not yet loaded, from a JSON feed (cached in
 * preferences) or, offline, from frame files already in the cache directory, fetches promoted apps
 * for a horizontal list and loads a native ad. The camera card starts image capture, the gallery
 * card opens GalleryActivity, and my-work goes straight into Ad_listneer; captures reach
 * Ad_listneer through onActivityResult. Ad_listneer shows a loading dialog, tries an interstitial
 * and calls ResultAd when the ad closes or three seconds pass without it, and ResultAd starts the
 * next screen.
 */
package com.dalnono.stadiumphoto;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalnono.stadiumphoto.FramesModel.DataModel;
import com.dalnono.stadiumphoto.FramesModel.Utility;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the camera, gallery and my-work cards; the other clickable
 * views get separate listeners.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener{

    ImageView camera,camera_bg;
    RelativeLayout relative_camera,relaive_gallery,relative_mywork,relative_quick_apps,relative_rateus;
    static final int REQ_CODE_GALLERY_PICKER = 200;
    static final int REQ_CODE_IMAGE_CAPTURE = 310;
    /**
     * Image captured or picked, set in onActivityResult; ResultAd reads it for the camera card, so
     * it must be set before that branch runs.
     */
    private Uri mSelectedImageUri;
    LinearLayout ads_container;

    boolean isappinstalled;

    /**
     * Loading dialog of the current ad flow. Whether it is still showing decides which of the
     * three-second timer and onAdLoaded proceeds: whichever finds it showing dismisses it and
     * takes over.
     */
    Dialog adDialog;

    public static int ITEMS_PER_AD = 7;
    public static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    /**
     * Promoted apps, shared across instances; getAllAppData replaces it with a freshly parsed
     * list, and homeAdList is then pointed at that same list object.
     */
    public static List<AppsList> APPS_LIST = new ArrayList<>();
    RecyclerView AppsRecycleview;
    ShimmerFrameLayout container;

    SharedPreferences sharedpreferences;
    SharedPreferences spAppPref;
    SharedPreferences.Editor editor_pref;
    SharedPreferences.Editor edtAppPref;
    AppsAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * After loading, this is the same object as APPS_LIST, so shuffling either one reorders the
     * list the adapter displays.
     */
    public List<AppsList> homeAdList = new ArrayList<>();

    private InterstitialAd mInterstitialAd;
    CoordinatorLayout layout;

    /**
     * Stays false through the first onResume, which follows onCreate before any adapter exists, so
     * only later resumes reshuffle the apps list.
     */
    boolean on_resume = false;

    /**
     * Card id recorded by LoadingDialog for the flow in progress.
     */
    public int adId=0;

    OkHttpClient client = new OkHttpClient();
    /**
     * Last frames and apps response bodies. They start empty, and a failed or unsuccessful request
     * leaves them as they were, which onPostExecute takes as the cue to read the cached copy.
     */
    String RESULT = "";
    String RESULT_APP="";
    /**
     * Value of the ShowAds extra, left empty when the extra is absent or empty.
     */
    String Flag = "";
    private LinearLayout adView,nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Two preference files keep the last good responses under the same key "arraylist":
        // My_Pref for the frames JSON, My_app_Pref for the apps JSON.
        sharedpreferences = getSharedPreferences("My_Pref", Context.MODE_PRIVATE);
        spAppPref  = getSharedPreferences("My_app_Pref", Context.MODE_PRIVATE);
        editor_pref = sharedpreferences.edit();
        edtAppPref = spAppPref.edit();
        layout = (CoordinatorLayout)findViewById(R.id.codinator);
        container = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container1);
        container.startShimmerAnimation();
        // Requests both permissions in one dialog with request code 1; the call returns at once,
        // so the setup below runs before the user answers.
        ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 1);

        try{
            // getExtras() is null when the activity was started without extras; the resulting
            // exception lands in the catch and Flag stays empty.
            if(!getIntent().getExtras().getString("ShowAds").equals("")){
                Flag = getIntent().getExtras().getString("ShowAds");

            }
        }catch(Exception e1)
        {
            e1.printStackTrace();
        }

        if(checkInternetConnection(this))
        {
            // getData sets IsLoaded only after a feed parses, so frames are fetched once per
            // process and a failed parse lets the next online start retry.
            if(!Utility.IsLoaded)
            {
                // Cleared first so the list is empty, rather than stale, until the fetch finishes.
                Utility.AryListPatternData.clear();
                GetAllFramesData data =new GetAllFramesData();
                data.execute();
            }
        }
        else
        {
            // Offline: list the frames already stored in the cache
            File file = new File(FrameAdapter.getCacheDir(HomeActivity.this).getAbsolutePath(), "Frames/");
            // listFiles returns null when the Frames directory does not exist; the loop then
            // throws, the catch absorbs it and the frame list stays empty.
            File[] files = file.listFiles();
            Utility.AryListPatternData.clear();
            try {
                for (File inFile : files) {
                    DataModel data = new DataModel();
                    // Cached files are marked as downloaded and carry only their local path; other
                    // DataModel fields keep whatever its constructor sets.
                    data.setDownloaded(true);
                    data.setFramePath(inFile.getAbsolutePath());
                    Utility.AryListPatternData.add(data);
                }
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // get Actionbar
        ActionBar ab = getSupportActionBar();
        // hide default title of the Actionbar
        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayHomeAsUpEnabled(false);
        LayoutInflater inflater = LayoutInflater.from(HomeActivity.this);
        // The custom view inflated here takes the place of the default title hidden above.
        View cView = inflater.inflate(R.layout.custom_actionbar,null);
        ab.setCustomView(cView);
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.action_bar)));

        TextView txtTitle=(TextView)cView.findViewById(R.id.txt_title);
        txtTitle.setText(R.string.app_name);
        txtTitle.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        ImageView imgGift = (ImageView) cView.findViewById(R.id.img_gift);
        AppsRecycleview = (RecyclerView) findViewById(R.id.app_recycleview);
        // Horizontal strip; it gets its adapter only when GetAllAppData finishes.
        layoutManager =  new LinearLayoutManager
                (HomeActivity.this, LinearLayoutManager.HORIZONTAL, false);
        AppsRecycleview.setLayoutManager(layoutManager);

        // Offline, the apps list is never fetched and the RecyclerView stays without an adapter.
        if( checkInternetConnection(HomeActivity.this))
        {
            GetAllAppData app=new GetAllAppData();
            app.execute();
        }
        imgGift.setVisibility(View.VISIBLE);
        imgGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift icon checks connectivity before opening MoreApps, whereas the
                // quick-apps card below opens it without a check.
                if (checkInternetConnection(HomeActivity.this)) {
                    Intent i = new Intent(HomeActivity.this, MoreApps.class);
                    startActivity(i);
                } else {
                    Toast.makeText(HomeActivity.this, "No Internet connection found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ads_container = (LinearLayout) findViewById(R.id.native_ad_container);
        // Offline the ad container is made INVISIBLE, which keeps its layout space.
        if(checkInternetConnection(HomeActivity.this)) {
            refreshAd();
        }
        else
        {
            ads_container.setVisibility(View.INVISIBLE);
        }

        relative_camera=(RelativeLayout)findViewById(R.id.card_camera);
        relaive_gallery=(RelativeLayout)findViewById(R.id.card_gallery);
        relative_mywork=(RelativeLayout)findViewById(R.id.card_my_work);
        relative_rateus=(RelativeLayout)findViewById(R.id.card_rate_us);
        // Only these three cards go through onClick; quick-apps and rate-us get anonymous
        // listeners.
        relative_camera.setOnClickListener(this);
        relaive_gallery.setOnClickListener(this);
        relative_mywork.setOnClickListener(this);
        relative_quick_apps=(RelativeLayout)findViewById(R.id.relative_quick_app);
        camera_bg = (ImageView)findViewById(R.id.camera_bg);
        camera=(ImageView)findViewById(R.id.camera);
        relative_quick_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HomeActivity.this,MoreApps.class);
                startActivity(intent);
            }
        });

        relative_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With no store app to take the market URI, the store's web page opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException exception) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

    }


    /**
     * Routes a card click. The camera card opens capture directly, the gallery card starts
     * GalleryActivity, and my-work goes through the interstitial flow.
     */
    public void openCard(int id) {
        // Camera: needs camera hardware and an app that handles ACTION_IMAGE_CAPTURE; if none
        // resolves, the click does nothing.
        if (id == R.id.card_camera) {


            // Tests for camera hardware; a device without one gets the toast.
            if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (cameraIntent.resolveActivity(this.getPackageManager()) != null) {
                    File tmpFile = createTmpFile();
                    if (tmpFile != null) {
                        // The camera app writes the full-size photo into tmp.jpg through a
                        // FileProvider content URI; the authority string must match a provider
                        // declared for this package, or getUriForFile throws.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, this.getPackageName() + ".my.package.name.provider", tmpFile));
                        startActivityForResult(cameraIntent, REQ_CODE_IMAGE_CAPTURE);
                    }
                }
            } else {
                Toast.makeText(this, "Camera Permission Required", Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.card_gallery) {
            startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                    .putExtra("isFrom", "card_gallery"));

        } else if (id == R.id.card_my_work) {

            // My-work has no capture or pick step, so it enters the ad flow at once.
            Ad_listneer(R.id.card_my_work);
        }
    }

    /**
     * Final step of every ad flow, opening the screen for the card id. Camera passes the image URI
     * as a string under "imag_uri"; the gallery id opens nothing; my-work opens Mygallery with
     * flag "True".
     */
    public void ResultAd(int id) {
        if (id == R.id.card_camera) {
            Intent i = new Intent(HomeActivity.this, FrameGridActivity.class);
            i.putExtra("imag_uri", mSelectedImageUri.toString());
            i.putExtra("isFrom", "card_camera");
            startActivity(i);
        } else if (id == R.id.card_gallery) {
            // Nothing to open for the gallery card.
        } else if (id == R.id.card_my_work) {
            Intent i=new Intent(HomeActivity.this,Mygallery.class);
            i.putExtra("flag", "True");
            startActivity(i);
        }
    }

    /**
     * Example flows when online: the ad loads at 1 s, so onAdLoaded dismisses the dialog and shows
     * the ad, ResultAd runs on close, and the 3 s timer finds the dialog gone and does nothing. If
     * nothing has loaded by 3 s, the timer dismisses the dialog and calls ResultAd; an ad loading
     * later finds the dialog gone and is not shown. A failed load only logs, leaving the timer to
     * proceed. Offline, ResultAd runs immediately.
     */
    public void Ad_listneer(int id) {
        // One-element array so the anonymous listener can set a flag that the timer reads.
        final boolean[] isLoaded = {false};
        if (checkInternetConnection(HomeActivity.this)) {
            LoadingDialog("Please wait ads is loading...",id);
            mInterstitialAd = new InterstitialAd(HomeActivity.this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_full));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Continue without the ad if it has not loaded within three seconds
            Handler handle = new Handler();
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (HomeActivity.this != null) {
                        // Skips the work if the activity is finishing, so no dialog or screen is
                        // touched after it closes.
                        if (!HomeActivity.this.isFinishing()) {
                            if (adDialog != null && adDialog.isShowing()) {
                                adDialog.dismiss();
                                if (!isLoaded[0]) {
                                    Log.e("FullImage", "------------FullImage------------");
                                    ResultAd(id);
                                }
                            }
                        }
                    }
                }
            }, 3000);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    isLoaded[0] = true;
                    if (HomeActivity.this != null) {
                        if (!HomeActivity.this.isFinishing()) {
                            if (adDialog != null && adDialog.isShowing()) {
                                // Dismissing here, before the 3 s timer fires, is what stops the
                                // timer from also calling ResultAd.
                                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                    adDialog.dismiss();
                                    mInterstitialAd.show();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("onError", "------------onError------------");

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {

                    // Continuing only after the interstitial closes keeps the next screen from
                    // opening underneath it.
                    ResultAd(id);

                }
            });
        } else {

            ResultAd(id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reshuffles the promoted apps on returning to this screen. homeAdList is APPS_LIST, the
        // list the adapter holds, so the in-place shuffle shows after notifyDataSetChanged; when
        // the apps were never loaded the adapter is null and the exception is caught.
        if (on_resume) {
            try {
                homeAdList = APPS_LIST;
                Collections.shuffle(homeAdList);
                adapter.notifyDataSetChanged();
            }
            catch (NullPointerException e){
                e.printStackTrace();
            }
        }
        if (!on_resume) {
            on_resume = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the fixed file tmp.jpg in the app's external Pictures directory, creating it and a
     * .nomedia marker, which keeps media scanners out of the folder, when it is missing. The same
     * File comes back whether it was just created, already existed or failed to create, so every
     * capture reuses one path and onActivityResult can rebuild its URI.
     */
    private File createTmpFile(){
        File tmpFile, noMediaFile;
        tmpFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tmp.jpg");
        noMediaFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), ".nomedia");
        if(!tmpFile.exists()) {
            try {
                if (!noMediaFile.exists()) {
                    noMediaFile.createNewFile();
                }
                if (tmpFile.createNewFile()) {
                    return tmpFile;
                }
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        return tmpFile;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the home screen as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_GALLERY_PICKER:
                    mSelectedImageUri = data.getData();
                    // When an interstitial from an earlier flow is already loaded it is shown and
                    // a new ad flow starts for the gallery id; otherwise ResultAd runs for the
                    // gallery id, which opens nothing.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        Ad_listneer(R.id.card_gallery);
                    }
                    else
                        ResultAd(R.id.card_gallery);

                    break;
                case REQ_CODE_IMAGE_CAPTURE:
                  // tmp.jpg now exists, so createTmpFile returns it unchanged and the URI points
                  // at the photo the camera just wrote.
                  File  mTmpFile = createTmpFile();
                    mSelectedImageUri =FileProvider.getUriForFile(HomeActivity.this, getApplicationContext().getPackageName() + ".my.package.name.provider", mTmpFile);
                    // The photo then goes through the ad flow, ending in ResultAd opening
                    // FrameGridActivity with this URI.
                    Ad_listneer(R.id.card_camera);

                    break;

            }
        }
    }



    @Override
    public void onBackPressed() {
        // Back opens the exit screen and finishes this activity instead of the default back
        // navigation.
        startActivity(new Intent(HomeActivity.this, AppAdExitActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Static so other screens can call it. True only when an active network exists and reports
     * itself both available and connected; it says nothing about whether a server answers.
     */
    public static boolean checkInternetConnection(Context mContext) {
        ConnectivityManager con_manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (con_manager.getActiveNetworkInfo() != null
                && con_manager.getActiveNetworkInfo().isAvailable() && con_manager.getActiveNetworkInfo().isConnected());
    }

    /**
     * Renders the view's current drawing into a new ARGB_8888 bitmap at its laid-out size, 4 bytes
     * per pixel: a 1080 by 1920 view takes 8,294,400 bytes. A view not yet laid out has width or
     * height 0, which createBitmap rejects with an exception.
     */
    public Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.card_camera:
                openCard(R.id.card_camera);

                break;

            case R.id.card_gallery:
                openCard(R.id.card_gallery);
                break;

            case R.id.card_my_work:
                openCard(R.id.card_my_work);
                break;
        }

    }

    /**
     * Fetches the promoted-apps JSON on a background thread and, back on the main thread, caches
     * it and rebuilds the apps strip.
     */
    public class GetAllAppData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(final String... voids) {
            try {
                OkHttpClient client = new OkHttpClient();

                Request request = new Request.Builder()
                        .url(Utility.DemoWebHost+ Utility.DemoAppurl)
                        .build();

                // A non-successful response leaves RESULT_APP unchanged; onPostExecute reads the
                // field directly rather than the returned value.
                Response response = client.newCall(request).execute();
                if (response.isSuccessful())
                    RESULT_APP=response.body().string();
                return RESULT_APP;

            } catch (Exception e) {
                Log.e("error", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Example: with no network reply RESULT_APP is still "", so the cached JSON is parsed
            // instead; on first run the cache default "" fails to parse, the JSONException is
            // caught, and APPS_LIST is left cleared with no adapter set.
            if (!RESULT_APP.equals("")) {
                edtAppPref.putString("arraylist", RESULT_APP);
                edtAppPref.apply();

                getAllAppData(RESULT_APP);
            } else {

                String LoadAllData = spAppPref.getString("arraylist", "");
                getAllAppData(LoadAllData);
            }

        }

        /**
         * Expects {"Apps": {"Category": [...]}} and maps the array to AppsList items with Gson,
         * then filters and shuffles them before installing a new adapter.
         */
        private void getAllAppData(String Result) {
            APPS_LIST.clear();
            String category = "Category";

            try {
                //Getting main object
                JSONObject obj = new JSONObject(Result);
                JSONObject jObj = obj.getJSONObject("Apps");
                //Getting array of apps from main object
                JSONArray categoryList = jObj.getJSONArray(category);
                Gson gson = new Gson();
                Type type = new TypeToken<List<AppsList>>() {
                }.getType();
                APPS_LIST = gson.fromJson(categoryList.toString(), type);
                // Drop apps that are already installed
                for (int i = 0; i < APPS_LIST.size(); i++) {
                    // Removing at i shifts the next app into slot i, so i is stepped back to check
                    // it too: with [A, B, C] and A, B installed, i = 0 removes A, rechecks slot 0,
                    // removes B, then checks C.
                    isappinstalled= appInstalledOrNot(APPS_LIST.get(i).getApp_package());
                    if (isappinstalled) {
                        APPS_LIST.remove(i);
                        i--;
                    }
                }
                // Drop this app itself
                for(int i=0;i<APPS_LIST.size();i++){
                    // Drops entries whose package is this app's own.
                    if( APPS_LIST.get(i).getApp_package().equals(getApplicationContext().getPackageName())){
                        APPS_LIST.remove(i);
                    }
                }

                homeAdList = APPS_LIST;
                Collections.shuffle(homeAdList);

                // A new adapter is built on each load, bound to the shuffled list object.
                adapter = new AppsAdapter(homeAdList,  HomeActivity.this);

                AppsRecycleview.setAdapter(adapter);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Fetches the frames JSON in the background and, on the main thread, caches it and fills
     * Utility.AryListPatternData.
     */
    public class GetAllFramesData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(final String... voids) {
            OkHttpClient client = new OkHttpClient();

            Request request = new Request.Builder()
                    .url(Utility.ThemesWebHost+Utility.ThemesURL)
                    .build();

            try {
                Response response = client.newCall(request).execute();

                // A non-successful status leaves RESULT unchanged, and an IOException also falls
                // through with RESULT as it was.
                if (response.isSuccessful())
                    RESULT=response.body().string();
                return RESULT;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // An error status or an empty body falls back to the last cached frames JSON. With no
            // cache, "" fails to parse and the frame list keeps its current contents.
            if (RESULT!= null && !RESULT.equals("")) {
                editor_pref.putString("arraylist", RESULT);
                editor_pref.apply();
                getData(RESULT);
            } else {
                String LoadAllData = sharedpreferences.getString("arraylist", "");
                getData(LoadAllData);
            }
        }

        /**
         * Expects {"frames": [...]} and maps the array to DataModel items with Gson.
         */
        private void getData(String Result) {
            String Category = "frames";

            try {
                //Getting main object
                JSONObject obj = new JSONObject(Result);
                //Getting array of frames from main object
                JSONArray categoryList = obj.getJSONArray(Category);

                Gson gson = new Gson();
                Type type = new TypeToken<List<DataModel>>() {
                }.getType();
                // Replaces the shared list with a new object, so code still holding the list
                // cleared in onCreate does not see these frames.
                Utility.AryListPatternData = gson.fromJson(categoryList.toString(), type);
                // Stores the frame count in its own preference file; commit writes synchronously
                // on the main thread, unlike the apply calls used for the JSON.
                SharedPreferences spSizePref =getApplicationContext().getSharedPreferences("My_array_size_Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor edtSizePref=spSizePref.edit();
                edtSizePref.putInt("size",Utility.AryListPatternData.size() );
                edtSizePref.commit();
                Utility.IsLoaded = true;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reports whether a package with this name is installed: getPackageInfo throws
     * NameNotFoundException when it is not. GET_ACTIVITIES only widens the returned info, which is
     * discarded.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * Shows a full-screen, transparent, non-cancelable loading dialog, so the user cannot dismiss
     * it; only the ad flow's timer or onAdLoaded does.
     */
    public void LoadingDialog(String msg,int id )
    {
        adDialog = new Dialog(HomeActivity.this);
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setContentView(R.layout.dialog_loading);
        adDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        adDialog.setCanceledOnTouchOutside(false);
        adDialog.setCancelable(false);

        this.adId=id;
        AppCompatTextView textLoading =  (AppCompatTextView)adDialog.findViewById(R.id.txt_loading);
        textLoading.setVisibility(View.VISIBLE);
        textLoading.setText(msg);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Set Width and Height
        adDialog.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // If the activity is finishing the dialog is never shown, so neither the timer nor
        // onAdLoaded proceeds and ResultAd is not called.
        if (!HomeActivity.this.isFinishing()) {
            //show dialog
            adDialog.show();
        }
    }


    /**
     * Requests one unified native ad with video starting muted; on load it is bound by
     * populateUnifiedNativeAdView and replaces whatever the container held. A failed load does
     * nothing, leaving the container unchanged.
     */
    private void refreshAd() {

        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.this, getString(R.string.google_unified));

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater
                                .inflate(R.layout.native_ad_home, null);

                        populateUnifiedNativeAdView(unifiedNativeAd, adView);
                        ads_container.setVisibility(View.VISIBLE);
                        // Clearing first keeps at most one ad in the container when a new ad
                        // arrives.
                        ads_container.removeAllViews();
                        ads_container.addView(adView);
                        adView.bringToFront();
                        ads_container.invalidate();
                    }
                });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().addTestDevice("7B78FBD1F6D5ADF1775F0C0292000D27").build());
    }
    /**
     * Media view of the most recently bound native ad.
     */
    MediaView mediaView;
    /**
     * Binds the ad's assets to the views inside native_ad_home and finally registers the filled
     * view with the ad through setNativeAd.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

                super.onVideoEnd();
            }
        });


        // Some assets are guaranteed to be in every UnifiedNativeAd.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

        mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView ad_media = (ImageView) adView.findViewById(R.id.ad_image);

        // Show the video when the ad has one, otherwise its first image
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            ad_media.setVisibility(View.GONE);
        } else {
            // An ad with no images makes get(0) throw IndexOutOfBoundsException; that, or any
            // other failure setting the image, hides the whole ad view.
            adView.setImageView(ad_media);
            mediaView.setVisibility(View.GONE);

            try
            {
                ((ImageView) adView.getImageView()).setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
            catch (IndexOutOfBoundsException e)
            {
                adView.setVisibility(View.GONE);
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                adView.setVisibility(View.GONE);
            }
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            // A missing icon is removed with GONE, while a missing price or rating below is only
            // made INVISIBLE and keeps its space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Comes last, after every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd);
    }

}

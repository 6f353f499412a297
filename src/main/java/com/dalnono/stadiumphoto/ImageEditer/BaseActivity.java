/*
 * Base class for the editor screens. onCreate fills public fields that subclasses use after
 * calling super.onCreate: the activity as context, the shared AISPreference, a bitmap helper, the
 * global ImageLoader, and display options that cache in memory, apply EXIF orientation and decode
 * to ARGB_8888. Adapters outside this class hierarchy also call the static getImageLoader, so
 * whichever caller comes first initialises the loader.
 */
package com.dalnono.stadiumphoto.ImageEditer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.asipreference.AISCommon;
import com.asipreference.AISPreference;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Gives the editor screens their context, preferences, bitmap helper and image loader.
 */
public class BaseActivity extends AppCompatActivity {
    public Context context;
    public AISPreference aisPreference;
    public AISCommon aisCommon;
    public ImageLoader imageLoader;
    public DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        aisPreference = AISPreference.getInstance(this);
        aisCommon = new AISCommon();
        imageLoader = getImageLoader(this);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * The shared ImageLoader, initialised with a default configuration on first use.
     */
    public static ImageLoader getImageLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            // The application context is passed so the global loader does not keep a reference to
            // an activity.
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return loader;
    }
}

package com.dalnono.stadiumphoto.ImageEditer;

import android.content.Context;

/**
 * Row of light overlay thumbnails; works as TextureRecycleAdp over the light asset folder.
 */
public class LightRecycleAdp extends TextureRecycleAdp {

    public LightRecycleAdp(Context context) {
        // Adds nothing to the parent. The caller points it at the light folder with setPath.
        super(context);
    }
}

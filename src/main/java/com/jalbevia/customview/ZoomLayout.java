/*
 * A RelativeLayout cell that first shows a small plus button and, once an image arrives, hides it
 * and shows a zoomable ZoomimageVew filling the cell. Images come in by URI or string through the
 * Universal Image Loader, or from a ChildViewData.IMAGEBean via setImageBeanEntity, which also
 * sizes and places the cell from the bean. Taps on the plus and double taps on the image are
 * passed to a ZoomLayoutListner, which is called without a null check. setImage(Uri) writes the
 * loaded bitmap back into imageBean, so it relies on setImageBeanEntity having run first.
 */
package com.jalbevia.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalbevia.aispromotion.R;
import com.jalbevia.utils.ChildViewData;
import com.jalbevia.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.Serializable;

public class ZoomLayout extends RelativeLayout implements Serializable {


    private static final long serialVersionUID = 1L;
    /**
     * Loader settings: cache in memory and on disk, show ic_loading while loading, honour EXIF
     * orientation and decode as ARGB_8888.
     */
    public DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .showImageOnLoading(R.drawable.ic_loading)
            .cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    public ZoomimageVew zoomimageVew;
    public ImageView ivPick;
    /**
     * Last bitmap delivered by either loader callback; getImage returns it.
     */
    Bitmap bitmap;
    RelativeLayout layGroup;
    Utils utils;
    Context context;
    /**
     * Supplies the cell's size, margins and stored bitmap; setImage(Uri) saves newly loaded
     * bitmaps back into it.
     */
    ChildViewData.IMAGEBean imageBean;
    private ZoomLayoutListner zoomLayoutListner;

    public ZoomLayout(Context context) {
        super(context);
        this.context = context;
        // Kept so the anonymous click listener can hand this layout itself to onImagePick.
        layGroup = this;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        zoomimageVew = new ZoomimageVew(context);
        // MATRIX is required because ZoomimageVew places the bitmap only through setImageMatrix.
        zoomimageVew.setScaleType(ImageView.ScaleType.MATRIX);
        zoomimageVew.setVisibility(GONE);
        zoomimageVew.setLayoutParams(params);
        zoomimageVew.onDoubleTapListner(new ZoomimageVew.onDoubleTap() {

            @Override
            public void gettouchEvent() {

            }

            @Override
            public void getDoubleTapEvent() {
                // getId() tells the listener which cell was double-tapped.
                zoomLayoutListner.onDoubleTapped(getId());
            }
        });
        ivPick = new ImageView(context);
        ivPick.setImageResource(R.drawable.ic_plus);
        ivPick.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                zoomLayoutListner.onImagePick(layGroup);
            }


        });

        // Both children are attached 100 ms later through a Handler on the constructing thread's
        // looper; ZoomimageVew.setcenter reads its parent, so centring depends on this having run.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // Fixed 50x50 pixels, not density-scaled.
                LayoutParams params = new LayoutParams(50, 50);
                ivPick.setLayoutParams(params);
                addView(zoomimageVew);
                addView(ivPick);
            }
        }, 100);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
    }

    /**
     * Replaces the layout params with a fixed size, using x and y as left and top margins inside
     * the parent RelativeLayout.
     */
    private void setLayoutWH(int WIDTH, int HEIGHT, int x, int y) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.width = WIDTH;
        params.height = HEIGHT;
        params.leftMargin = x;
        params.topMargin = y;
        setLayoutParams(params);
        invalidate();
    }

    public Bitmap getImage() {
        return bitmap;
    }

    public void setImage(Uri uri) {
        // The plus is hidden before the load result is known; the failure callback does not show
        // it again.
        ivPick.setVisibility(GONE);
        ImageLoader.getInstance().loadImage(uri.toString(), options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedBitmap) {

                bitmap = loadedBitmap;
                // Posting to the view's queue runs the visibility and bitmap changes on the UI
                // thread.
                zoomimageVew.post(new Runnable() {

                    @Override
                    public void run() {
                        zoomimageVew.setVisibility(VISIBLE);
                        zoomimageVew.setImageBitmap(bitmap, true);
                        imageBean.setBitmap(context, bitmap);
                    }
                });


            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

        });
    }

    /**
     * Same loading path as setImage(Uri), but the plus is hidden only on success and imageBean is
     * left untouched.
     */
    public void setImageString(String uri) {
        ImageLoader.getInstance().loadImage(uri, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedBitmap) {

                bitmap = loadedBitmap;

                zoomimageVew.post(new Runnable() {

                    @Override
                    public void run() {
                        ivPick.setVisibility(GONE);
                        zoomimageVew.setVisibility(VISIBLE);
                        zoomimageVew.setImageBitmap(bitmap, true);
                    }
                });


            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }


        });
    }

    /**
     * Restores the bean's stored bitmap; if it is null, the plus stays visible and the image view
     * stays hidden.
     */
    private void setImage() {
        final Bitmap bitmap = imageBean.getBitmap(context);
        if (bitmap == null) {
            return;
        }
        zoomimageVew.setScaleType(ImageView.ScaleType.MATRIX);
        // The 500 ms delay falls after the constructor's 100 ms attach, so the image view has a
        // parent when setcenter reads its size.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                ivPick.setVisibility(GONE);
                zoomimageVew.setVisibility(VISIBLE);
                zoomimageVew.setImageBitmap(bitmap, true);
            }
        }, 500);
    }

    public ChildViewData.IMAGEBean getImageBeanEntity() {
        return imageBean;
    }

    public void setImageBeanEntity(ChildViewData.IMAGEBean imageBeanEntity) {
        this.imageBean = imageBeanEntity;
        Log.d("AddChildImageView", "From height width");
        // Geometry is applied before setImage so the delayed centring sees the bean's size.
        setLayoutWH(imageBean.getWIDTH(), imageBean.getHEIGHT(), imageBean.getX(), imageBean.getY());
        setImage();
    }

    public void setOnZoomLayoutListner(ZoomLayoutListner zoomLayoutListner) {
        this.zoomLayoutListner = zoomLayoutListner;
    }

    public interface ZoomLayoutListner {

        void onDoubleTapped(int i);


        void onImagePick(
                View layGroup);
    }
}

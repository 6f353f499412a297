/*
 * Lets the user adjust one bitmap, taken from ImagesEditer.FILTERBITMAP, with GPU filters, slider
 * tools and texture or light overlays, and then returns the edited result through that same static
 * field. onCreate fills three horizontal lists, and the filter list's positions decide what
 * happens: a tone curve, a light or texture overlay panel, or a slider panel that
 * GroupFilterChange and FilterGroup drive for one adjustment. The slider values, selectedView,
 * changedimage and the panel visibility are shared state; the reset row and gpuResult both restore
 * them. Pressing iv_maindone runs SaveImage, which draws the GPU view and its overlays into one
 * bitmap, stores it back in FILTERBITMAP and finishes with RESULT_OK.
 */
package com.dalnono.stadiumphoto.ImageEditer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dalnono.stadiumphoto.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

public class FilterActivity extends BaseActivity implements View.OnClickListener {

    GPUImageFilter mFilter;
    /**
     * 1 while a panel is showing after alphaAnimation, 0 after alphaanimationreverse;
     * onBackPressed uses it to close the panel instead of leaving the activity.
     */
    private int onBack;
    RelativeLayout main_layout, rl_resize;

    int width, height;
    ImageView iv_setimage, iv_setTexture, iv_setLight, iv_maindone;
    RecyclerView hl_filters, hl_texture, hl_light;
    ArrayList<String[]> loadeddata;
    GPUImageView iv_gpuimage;
    LinearLayout ll_filter_layout, ll_texture, ll_light;
    /**
     * Filter-list position of the open tool (1 to 10), or -1 when none is open; the click switch
     * compares against it so a second tap on the open tool does not replay its animation or reset
     * its slider.
     */
    int selectedView;
    RelativeLayout rl_lay;
    LinearLayout ll_resetfilter;
    /**
     * initImage keeps the bitmap the activity opened with, for reset; changedimage is the last
     * committed result, and FilterGroup uses its size for its output.
     */
    Bitmap initImage, changedimage;

    /**
     * Stored slider values, one per slider tool; reset and gpuResult put back these same defaults.
     * minvalue is the offset GroupFilterChange subtracts when it turns a stored brightness or
     * contrast value back into a slider position.
     */
    int brightValue = 50, contrastValue = 50, satuValue = 50, tintvalue = 0, sharpValue = 50, warmthValue = 50, blurValue = 0, highlightValue = 50, minvalue = 20;

    String[] textureArray, lightArray, filterArray;

    TextureRecycleAdp textureAdapter;
    LightRecycleAdp lightAdapter;
    FilterRecycleAdp filterAdapter;

    /*SeekBar*/
    SeekBar seek_filter;

    /**
     * isapplied is set once a slider is dragged by the user, isClicked blocks filter taps for 500
     * ms, and isReset records that reset was the last action, so iv_maindone finishes without
     * saving.
     */
    boolean isapplied, isClicked, isReset = false;
    /**
     * Replaced each time a filter is built; the object it holds decides what adjust() changes, so
     * it must be created for the current filter before adjust is called.
     */
    ItenicPhotoFilterTools.FilterAdjuster mFilterAdjuster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        findViewById(R.id.iv_done).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        iv_setimage = (ImageView) findViewById(R.id.iv_setimage);
        iv_setTexture = (ImageView) findViewById(R.id.iv_setTexture);
        iv_setLight = (ImageView) findViewById(R.id.iv_setLight);

        rl_lay = (RelativeLayout) findViewById(R.id.rl_lay);
        iv_maindone = (ImageView) findViewById(R.id.iv_maindone);
        iv_maindone.setOnClickListener(this);

        ll_texture = (LinearLayout) findViewById(R.id.ll_texture);
        ll_light = (LinearLayout) findViewById(R.id.ll_light);

        ll_resetfilter = (LinearLayout) findViewById(R.id.ll_resetfilter);
        seek_filter = (SeekBar) findViewById(R.id.seek_filter);
        main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        rl_resize = (RelativeLayout) findViewById(R.id.rl_resize);

        ll_filter_layout = (LinearLayout) findViewById(R.id.ll_filterseek_layout);
        iv_gpuimage = (GPUImageView) findViewById(R.id.iv_gpuimage);

        hl_filters = (RecyclerView) findViewById(R.id.hl_filters);
        hl_texture = (RecyclerView) findViewById(R.id.hl_texture);
        hl_light = (RecyclerView) findViewById(R.id.hl_light);

        loadeddata = (ArrayList<String[]>) aisPreference.get("dataLoaded_edit", ArrayList.class);
        loadAd();

        try {
            // Entry names of the texture and light asset folders; the click listeners treat
            // position 0 as "no overlay", so the entry at index 0 is never loaded as an image.
            textureArray = getAssets().list(getString(R.string.textureimgpath));

            lightArray = getAssets().list(getString(R.string.lightimgpath));

            // Drawable ids stored as strings. Their order fixes positions 0 to 10, which the
            // filter click switch and FilterGroup key on: 3 brightness, 4 white balance, 5
            // contrast, 6 saturation, 7 sepia, 8 sharpen, 9 blur, 10 exposure.
            filterArray = new String[]{String.valueOf(R.drawable.filter_auto), String.valueOf(R.drawable.filter_light), String.valueOf(R.drawable.filter_squares), String.valueOf(R.drawable.filter_brightess),
                    String.valueOf(R.drawable.filter_thermometer), String.valueOf(R.drawable.filter_contrast), String.valueOf(R.drawable.filter_color_control), String.valueOf(R.drawable.filter_blur), String.valueOf(R.drawable.filter_sharpness), String.valueOf(R.drawable.filter_tint), String.valueOf(R.drawable.filter_highlight)};
        } catch (Exception e) {
            e.printStackTrace();
        }
        filterAdapter = new FilterRecycleAdp(context, Arrays.asList(filterArray), "filter_indigo_s", R.color.deselect);
        hl_filters.setLayoutManager(getLayout(true));
        hl_filters.setAdapter(filterAdapter);

        // With no incoming bitmap, initImage and changedimage stay null, and setGPULayout then
        // returns without setting an image.
        if (ImagesEditer.FILTERBITMAP != null) {
            initImage = changedimage = ImagesEditer.FILTERBITMAP;
        }
        textureAdapter = new TextureRecycleAdp(context);
        textureAdapter.setPath(getString(R.string.textureimgpath));
        textureAdapter.addList(Arrays.asList(textureArray));
        hl_texture.setLayoutManager(getLayout(true));
        hl_texture.setAdapter(textureAdapter);
        textureAdapter.setOnMyClickListner(new TextureRecycleAdp.MyOnClickListener() {
            @Override
            public void onClick(int position) {
                isReset = false;
                textureAdapter.setSel(position);

                // Position 0 clears the overlay; any other position loads that asset file through
                // the image loader into the overlay view stacked above the GPU image.
                if (position != 0)
                    imageLoader.displayImage("assets://" + getString(R.string.textureimgpath) + "/" + textureArray[position], iv_setTexture, options);
                else
                    iv_setTexture.setImageBitmap(null);

            }
        });

        lightAdapter = new LightRecycleAdp(context);
        lightAdapter.setPath(getString(R.string.lightimgpath));
        lightAdapter.addList(Arrays.asList(lightArray));
        hl_light.setLayoutManager(getLayout(true));
        hl_light.setAdapter(lightAdapter);
        lightAdapter.setOnMyClickListner(new LightRecycleAdp.MyOnClickListener() {
            @Override
            public void onClick(int position) {
                isReset = false;
                lightAdapter.setSel(position);

                if (position != 0)
                    imageLoader.displayImage("assets://" + getString(R.string.lightimgpath) + "/" + lightArray[position], iv_setLight, options);
                else
                    iv_setLight.setImageBitmap(null);
            }
        });

        // Must come after changedimage is assigned, because the posted runnable captures the
        // bitmap given here.
        setGPULayout(changedimage);


        ll_resetfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset puts back initImage and a zero-strength opacity filter, then restores
                // default slider values.
                isReset = true;
                iv_setLight.setImageBitmap(null);
                iv_setTexture.setImageBitmap(null);
                // Selection 0 matches the "no overlay" entry, since both overlay images were just
                // cleared.
                textureAdapter.setSel(0);
                lightAdapter.setSel(0);

                GPUImageOpacityFilter mFilter = new GPUImageOpacityFilter();
                mFilterAdjuster = new ItenicPhotoFilterTools.FilterAdjuster(mFilter);
                mFilterAdjuster.adjust(0);

                iv_gpuimage.setImage(initImage);
                changedimage = initImage;
                iv_gpuimage.setFilter(mFilter);
                iv_gpuimage.requestRender();
                selectedView = -1;

                brightValue = 50;
                contrastValue = 50;
                satuValue = 50;
                tintvalue = 0;
                sharpValue = 50;
                warmthValue = 50;
                blurValue = 0;
                highlightValue = 50;
                minvalue = 20;

                // The three panels are hidden directly as well as animated, because
                // getSubViewVisible only returns the first visible one.
                filterAdapter.setSel(-1);
                alphaanimationreverse(getSubViewVisible());
                ll_filter_layout.setVisibility(View.GONE);
                ll_light.setVisibility(View.GONE);
                ll_texture.setVisibility(View.GONE);

            }
        });
        filterAdapter.setOnMyClickListner(new FilterRecycleAdp.MyOnClickListener() {
            @Override
            public void onClick(int position) {
                isReset = false;
                // Debounce: the first tap sets isClicked and the delayed runnable clears it 500 ms
                // later, so any tap in between is ignored. isReset is cleared even for an ignored
                // tap.
                if (isClicked)
                    return;
                else
                    isClicked = true;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClicked = false;
                    }
                }, 500);
                // Read before any new panel is shown, so it is the old panel that gets faded out.
                View subView = getSubViewVisible();
                filterAdapter.setSel(position);
                switch (position) {
                    case 0:
                        // Position 0 loads a tone curve from the raw resource and applies it
                        // straight away, with no slider, closing any open panel.
                        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                        InputStream inputStream = getResources().openRawResource(R.raw.white);
                        filter.setFromCurveFileInputStream(inputStream);
                        iv_gpuimage.setFilter(filter);
                        selectedView = -1;
                        alphaanimationreverse(subView);
                        // Posted to the view's queue so the capture runs after the new filter has
                        // been set; the captured frame becomes changedimage.
                        iv_gpuimage.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    changedimage = iv_gpuimage.capture();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    case 1:
                        if (selectedView != 1) {
                            selectedView = 1;
                            alphaanimationreverse(subView);
                            alphaAnimation(ll_light);
                            // alphaAnimation hides iv_maindone, so the overlay panels show it
                            // again here; slider panels leave it hidden until done or close.
                            iv_maindone.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (selectedView != 2) {
                            selectedView = 2;
                            alphaanimationreverse(subView);
                            alphaAnimation(ll_texture);
                            iv_maindone.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        if (selectedView != 3) {
                            selectedView = 3;
                            alphaanimationreverse(subView);
                            alphaAnimation(ll_filter_layout);
                            // Positions 3 to 10 share ll_filter_layout; GroupFilterChange rebinds
                            // the one SeekBar to the chosen adjustment.
                            GroupFilterChange(selectedView);
                        }
                        break;
                    case 4:
                        if (selectedView != 4) {
                            selectedView = 4;
                            alphaanimationreverse(subView);
                            alphaAnimation(ll_filter_layout);
                            GroupFilterChange(selectedView);

                        }
                        break;
                    case 5:
                        if (selectedView != 5) {
                            selectedView = 5;
                            alphaanimationreverse(subView);
                            alphaAnimation(ll_filter_layout);
                            GroupFilterChange(selectedView);
                        }
                        break;
                    case 6:
                        if (selectedView != 6) {
                            selectedView = 6;
                            alphaanimationreverse(subView);
                            alphaAnimation(ll_filter_layout);
                            GroupFilterChange(selectedView);
                        }
                        break;
                    case 7:
                        if (selectedView != 7) {
                            selectedView = 7;
                            alphaanimationreverse(subView);
                            alphaAnimation(ll_filter_layout);
                            GroupFilterChange(selectedView);
                        }
                        break;
                    case 8:
                        if (selectedView != 8) {
                            selectedView = 8;
                            alphaanimationreverse(subView);
                            alphaAnimation(ll_filter_layout);
                            GroupFilterChange(selectedView);
                        }
                        break;
                    case 9:
                        if (selectedView != 9) {
                            selectedView = 9;
                            alphaanimationreverse(subView);
                            alphaAnimation(ll_filter_layout);
                            GroupFilterChange(selectedView);
                        }
                        break;
                    case 10:
                        if (selectedView != 10) {
                            selectedView = 10;
                            alphaanimationreverse(subView);
                            alphaAnimation(ll_filter_layout);
                            GroupFilterChange(selectedView);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Builds a group with at most one filter for pos, set from its stored slider value, applies it
     * to the view and captures the rendered frame. The capture is redrawn onto a new ARGB_8888
     * bitmap of changedimage's size; an InterruptedException gives null. A pos outside 3 to 10
     * yields an empty group.
     */
    private Bitmap FilterGroup(int pos) {
        List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
        switch (pos) {
            //0 and 1 are handled in the filter click listener
            case 3:
                mFilter = new GPUImageBrightnessFilter(1.5f);
                mFilterAdjuster = new ItenicPhotoFilterTools.FilterAdjuster(mFilter);
                mFilterAdjuster.adjust(brightValue);
                filters.add(mFilter);
                break;

            case 4:
                mFilter = new GPUImageWhiteBalanceFilter();
                mFilterAdjuster = new ItenicPhotoFilterTools.FilterAdjuster(mFilter);
                mFilterAdjuster.adjust(warmthValue);
                filters.add(mFilter);
                break;

            case 5:
                mFilter = new GPUImageContrastFilter(2.0f);
                mFilterAdjuster = new ItenicPhotoFilterTools.FilterAdjuster(mFilter);
                mFilterAdjuster.adjust(contrastValue);
                filters.add(mFilter);
                break;


            case 6:
                mFilter = new GPUImageSaturationFilter(1.5f);
                mFilterAdjuster = new ItenicPhotoFilterTools.FilterAdjuster(mFilter);
                mFilterAdjuster.adjust(satuValue);
                filters.add(mFilter);
                break;

            case 7:
                mFilter = new GPUImageSepiaFilter();
                mFilterAdjuster = new ItenicPhotoFilterTools.FilterAdjuster(mFilter);
                mFilterAdjuster.adjust(tintvalue);
                filters.add(mFilter);
                break;

            case 8:
                GPUImageSharpenFilter sharpness = new GPUImageSharpenFilter();
                sharpness.setSharpness(2.f);
                mFilter = sharpness;
                mFilterAdjuster = new ItenicPhotoFilterTools.FilterAdjuster(mFilter);
                mFilterAdjuster.adjust(sharpValue);
                filters.add(mFilter);
                break;

            case 9:
                mFilter = new GPUImageGaussianBlurFilter();
                mFilterAdjuster = new ItenicPhotoFilterTools.FilterAdjuster(mFilter);
                // The blur filter gets triple the stored slider value, so a slider at 40 passes
                // 120.
                mFilterAdjuster.adjust(blurValue * 3);
                filters.add(mFilter);
                break;

            case 10:
                mFilter = new GPUImageExposureFilter();
                mFilterAdjuster = new ItenicPhotoFilterTools.FilterAdjuster(mFilter);
                mFilterAdjuster.adjust(highlightValue);
                filters.add(mFilter);
                break;

            default:
                break;
        }
        // Each case leaves its filter in the list; wrapping it in a group keeps the view's filter
        // type the same for every tool.
        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        iv_gpuimage.setFilter(group);
        iv_gpuimage.requestRender();
        // mFilter ends as the group, not the single filter the adjuster was built for.
        mFilter = group;
        try {
            Bitmap finalBitmap = iv_gpuimage.capture();
            // Example: a 1080x540 capture with changedimage at 2000x1000 is stretched without
            // filtering to 2000x1000 and drawn at the origin.
            Bitmap result = Bitmap.createBitmap(changedimage.getWidth(), changedimage.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas finalCanvas = new Canvas(result);
            finalCanvas.drawBitmap(Bitmap.createScaledBitmap(finalBitmap, changedimage.getWidth(), changedimage.getHeight(), false), 0, 0, null);
            return result;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadAd();
    }

    void loadAd() {
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
    }

    /**
     * Checks the slider panel, then light, then texture, and returns the first one visible, or
     * null when all are hidden; the callers pass the result to alphaanimationreverse, which
     * ignores null.
     */
    public View getSubViewVisible() {
        if (ll_filter_layout.getVisibility() == View.VISIBLE) {
            return ll_filter_layout;
        } else if (ll_light.getVisibility() == View.VISIBLE) {
            return ll_light;
        } else if (ll_texture.getVisibility() == View.VISIBLE) {
            return ll_texture;
        } else
            return null;
    }

    /**
     * apply true keeps the current capture as changedimage and shows it. apply false drops the
     * preview filter, unless a slider was moved (isapplied), in which case it only clears the flag
     * and returns before the reset.
     */
    private void gpuResult(boolean apply) {
        try {
            if (apply) {
                // Commit path: the frame captured with the preview filter becomes changedimage and
                // is reloaded as the view's source.
                isapplied = false;
                changedimage = iv_gpuimage.capture();
                // The preview takes the capture under a plain filter, so the next tool adjusts it.
                iv_gpuimage.setImage(changedimage);
                iv_gpuimage.setFilter(new GPUImageFilter());
                alphaanimationreverse(getSubViewVisible());
            } else {
                // The first close after a drag only clears isapplied and returns, so the panel,
                // the preview and the slider values stay; a later close with the flag clear takes
                // the reset branch.
                if (isapplied) {
                    isapplied = false;
                    return;
                } else {
                    // Zero-strength opacity filter, the same one the reset row uses, replaces the
                    // preview filter.
                    GPUImageOpacityFilter mFilter = new GPUImageOpacityFilter();
                    mFilterAdjuster = new ItenicPhotoFilterTools.FilterAdjuster(mFilter);
                    mFilterAdjuster.adjust(0);

                    iv_gpuimage.setFilter(mFilter);
                    iv_gpuimage.requestRender();

                }
            }
            // Reached by commit and by a close with no drag; both return to no open tool with
            // default slider values.
            selectedView = -1;

            brightValue = 50;
            contrastValue = 50;
            satuValue = 50;
            tintvalue = 0;
            sharpValue = 50;
            warmthValue = 50;
            blurValue = 0;
            highlightValue = 50;
            minvalue = 20;

            filterAdapter.setSel(-1);
            alphaanimationreverse(getSubViewVisible());
            // Only the slider panel is forced hidden here; light and texture panels are left to
            // the animation call above.
            ll_filter_layout.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Binds the shared SeekBar to tool pos: it first shows the stored value, then installs a
     * listener that writes drags back into that tool's field and renders when the drag ends.
     */
    private void GroupFilterChange(final int pos) {
        int progress = 0;
        switch (pos) {
            case 3:
                // Inverse of range(progress, 20, 80). Example: brightValue 50 gives (30*10)/6 =
                // 50, and 80 gives 100. Integer division drops fractions, so 21 gives 1.
                progress = ((brightValue - minvalue) * 10) / 6;
                break;

            case 4:
                progress = warmthValue;
                break;
            case 5:
                progress = ((contrastValue - minvalue) * 10) / 6;
                break;

            case 6:
                progress = satuValue;
                break;
            case 7:
                progress = tintvalue;
                break;
            case 8:
                progress = sharpValue;
                break;

            case 9:
                progress = blurValue;
                break;

            case 10:
                // Inverts the 50..65 band that range() stores highlight in, so the thumb returns
                // to where it was dragged.
                progress = ((highlightValue - 50) * 100) / 15;
                break;

            default:
                break;
        }
        // Runs while the previous tool's listener is still attached; a programmatic setProgress
        // reports fromUser false, so that listener ignores it.
        seek_filter.setProgress(progress);

        seek_filter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update state, and each one marks isapplied so the next close
                // keeps the preview.
                if (fromUser) {
                    isapplied = true;
                    switch (pos) {
                        case 3:
                            // Brightness and contrast store the slider's 0 to 100 as 20 to 80; for
                            // example, slider 50 gives 50 and slider 100 gives 80.
                            progress = (int) range(progress, 20, 80);
                            brightValue = progress;
                            break;
                        case 4:
                            warmthValue = progress;
                            break;
                        case 5:
                            progress = (int) range(progress, 20, 80);
                            contrastValue = progress;
                            break;
                        case 6:
                            satuValue = progress;
                            break;
                        case 7:
                            tintvalue = progress;
                            break;
                        case 8:
                            sharpValue = progress;

                            break;

                        case 9:
                            blurValue = progress;
                            break;
                        case 10:
                            // Highlight stores 0 to 100 as 50 to 65; for example, slider 40 gives
                            // 15*40/100+50 = 56, which the inverse in the first switch maps back
                            // to 40.
                            progress = (int) range(progress, 50, 65);
                            highlightValue = progress;
                            break;
                        default:
                            break;
                    }

                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Rendering happens once per drag, on release, not on each progress step.
            public void onStopTrackingTouch(SeekBar seekBar) {
                FilterGroup(pos);
            }
        });
    }

    /**
     * Fades a view in over 500 ms, hides iv_maindone and marks a panel as open; a null view does
     * nothing.
     */
    public void alphaAnimation(View view) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        set.addAnimation(animation);
        view.startAnimation(set);
        // Slider panels keep the final done button hidden while open; callers that want it shown
        // set it visible again afterwards.
        iv_maindone.setVisibility(View.GONE);
        onBack = 1;
    }

    /**
     * Starts a 500 ms fade-out and sets the view GONE at once, then shows iv_maindone and marks no
     * panel open; a null view changes nothing, not even onBack.
     */
    public void alphaanimationreverse(View view) {
        if (view == null) return;
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
        onBack = 0;
        iv_maindone.setVisibility(View.VISIBLE);
    }

    /**
     * true gives a horizontal list and false a vertical one; each list here passes true.
     */
    LinearLayoutManager getLayout(boolean b) {
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(context);
        if (b)
            hLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        else
            hLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return hLayoutManager;
    }

    @Override
    public void onBackPressed() {
        // With a panel open, back closes it; only with none open does the activity handle back
        // normally.
        if (onBack == 1) {
            alphaanimationreverse(getSubViewVisible());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sizes rl_resize to the largest box with the bitmap's aspect ratio that fits in main_layout,
     * centres it, then loads the bitmap into the GPU view.
     */
    private void setGPULayout(final Bitmap bitmap) {
        {

            // Posted so main_layout has been laid out and reports its real width and height.
            main_layout.post(new Runnable() {
                @Override
                public void run() {
                    if (bitmap == null)
                        return;
                    float ratioViewGroup = main_layout.getWidth() * 1.0f / main_layout.getHeight();
                    float ratioDrawable = bitmap.getWidth() * 1.0f / bitmap.getHeight();
                    // Fit the image inside main_layout while keeping its aspect ratio
                    if (ratioViewGroup > ratioDrawable) {
                        // Example: main_layout 1080x1500 (ratio 0.72) and a 2000x1000 bitmap
                        // (ratio 2.0) take the else branch, giving width 1080 and height
                        // 1080*1000/2000 = 540.
                        height = main_layout.getHeight();
                        width = height * bitmap.getWidth() / bitmap.getHeight();
                    } else {
                        width = main_layout.getWidth();
                        height = width * bitmap.getHeight() / bitmap.getWidth();
                    }
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, height);
                    rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rl_resize.setLayoutParams(rl);
                    rl_resize.invalidate();
                    iv_gpuimage.setImage(bitmap);
                }
            });

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_close:
                gpuResult(false);
                break;
            case R.id.iv_done:
                gpuResult(true);
                break;

            case R.id.iv_maindone:
                // After a reset with no later list tap, the activity finishes without setting a
                // result and leaves FILTERBITMAP unchanged.
                if (!isReset)
                    new SaveImage().execute();
                else
                    finish();
                break;
        }
    }

    /**
     * The background step is empty: onPreExecute and onPostExecute both run on the UI thread, and
     * the result is produced in the latter.
     */
    private class SaveImage extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The GPU view is drawn as a bitmap into a normal ImageView and then hidden, so
                // the rl_lay snapshot taken after it includes the filtered image and its
                // overlays.
                iv_setimage.setImageBitmap(iv_gpuimage.capture());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Hidden so that only the captured bitmap in iv_setimage shows in the snapshot.
            iv_gpuimage.setVisibility(View.INVISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Views are drawn on the UI thread only.
            bitmap = aisCommon.getBitmapFromView(rl_lay);
            // The caller reads the edited image from this static field after RESULT_OK.
            ImagesEditer.FILTERBITMAP = bitmap;
            setResult(RESULT_OK);
            finish();

        }
    }

    /**
     * Maps a 0 to 100 percentage linearly onto start..end; for example, range(25, 20, 80) =
     * 60*25/100+20 = 35. Values outside 0 to 100 extrapolate past the ends.
     */
    protected float range(int percentage, float start, float end) {
        return (end - start) * percentage / 100.0f + start;
    }
}

/*
 * Checks the filter screen: tools in hl_filters open either a slider panel or a texture panel, the
 * slider value is written into the GPUImage filter at the front of the preview's filter group,
 * done commits the adjusted image, and reset restores the defaults. The photo goes in, and the
 * result comes out, through the static ImagesEditer.FILTERBITMAP. tap clicks a tool by index and
 * advances the looper 600 ms; slide calls the seek bar listener as a drag ending at the given
 * progress and returns the group's first filter.
 */
package com.dalnono.stadiumphoto.ImageEditer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.dalnono.stadiumphoto.R;

import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    FilterActivity a;

    @Before
    public void setUp() {
        // Set before the activity is built so the screen starts with this photo.
        ImagesEditer.FILTERBITMAP = photo;
        a = Robolectric.buildActivity(FilterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(int tool) {
        a.hl_filters.getChildAt(tool).performClick();
        // Advancing the clock 600 ms runs any work the tool posts with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    GPUImageFilter slide(int progress) {
        SeekBar.OnSeekBarChangeListener l = shadowOf(a.seek_filter).getOnSeekBarChangeListener();
        // fromUser is true, then the stop call follows, as at the end of a real drag.
        l.onProgressChanged(a.seek_filter, progress, true);
        l.onStopTrackingTouch(a.seek_filter);
        // The preview filter is a group whose first member is the current tool's filter.
        return ((GPUImageFilterGroup) a.iv_gpuimage.getFilter()).getFilters().get(0);
    }

    @Test
    public void toolOpensPanelAndSliderSetsTheFilter() {
        assertEquals("0_none.png", a.textureArray[0]);
        // highlight released unmoved leaves the exposure neutral
        tap(10);
        shadowOf(a.seek_filter).getOnSeekBarChangeListener().onStopTrackingTouch(a.seek_filter);
        // Stopping without moving leaves exposure at 0.
        assertEquals(0f, ((GPUImageExposureFilter) ((GPUImageFilterGroup) a.iv_gpuimage.getFilter()).getFilters().get(0)).getExposure(), 1e-4);
        tap(3);
        assertEquals(View.VISIBLE, a.ll_filter_layout.getVisibility());
        // The brightness slider opens at 50.
        assertEquals(50, a.seek_filter.getProgress());
        // On this screen the top of the slider gives brightness 0.6 and stores 80 in brightValue,
        // not the 1.0 that FilterAdjusterTest expects at 100.
        assertEquals(0.6f, ((GPUImageBrightnessFilter) slide(100)).getBrightness(), 1e-4);
        assertEquals(80, a.brightValue);
        // done: the next tool starts from the adjusted capture, which the preview now shows plain
        a.findViewById(R.id.iv_done).performClick();
        // After done, the preview shows the captured bitmap changedimage with a plain
        // GPUImageFilter, so the next tool works on the adjusted image.
        assertSame(a.changedimage, ((BitmapDrawable) a.iv_gpuimage.getDrawable()).getBitmap());
        assertEquals(GPUImageFilter.class, a.iv_gpuimage.getFilter().getClass());
        tap(10);
        // The top of the slider gives exposure 3 and stores 65 in highlightValue.
        assertEquals(3f, ((GPUImageExposureFilter) slide(100)).getExposure(), 1e-4);
        assertEquals(65, a.highlightValue);
        // Tool 2 shows the texture panel instead of the slider panel.
        tap(2);
        assertEquals(View.GONE, a.ll_filter_layout.getVisibility());
        assertEquals(View.VISIBLE, a.ll_texture.getVisibility());
    }

    @Test
    public void resetRestoresDefaultsThenDoneOnlyCloses() {
        tap(5);
        // Progress 0 on the contrast tool stores 20 in contrastValue.
        slide(0);
        assertEquals(20, a.contrastValue);
        // Reset puts the stored values back to 50, sets the preview's filter to an opacity filter
        // at 0 and closes the panel.
        a.ll_resetfilter.performClick();
        assertEquals(50, a.contrastValue);
        assertEquals(50, a.highlightValue);
        assertEquals(0f, ((GPUImageOpacityFilter) a.iv_gpuimage.getFilter()).getOpacity(), 0);
        assertEquals(View.GONE, a.ll_filter_layout.getVisibility());
        // With nothing committed, main done finishes with the default cancelled result and leaves
        // FILTERBITMAP as the same object.
        a.iv_maindone.performClick();
        assertTrue(a.isFinishing());
        assertSame(photo, ImagesEditer.FILTERBITMAP);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void doneStoresTheResultWithResultOk() {
        // The save task then runs inline, so it is done before the result is checked.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        a.iv_maindone.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertNotSame(photo, ImagesEditer.FILTERBITMAP);
        // The stored result is a new bitmap sized to the rl_lay container's width.
        assertEquals(a.rl_lay.getWidth(), ImagesEditer.FILTERBITMAP.getWidth());
    }
}

/*
 * Table-driven check of ItenicPhotoFilterTools.FilterAdjuster: for each GPUImage filter the slider
 * default, 0 and a top percentage are passed to adjust in turn, and each time the filter's value
 * is read back by reflection through the named getter. The brightness row shows the scheme: 50
 * gives 0, 0 gives -1 and 100 gives 1, a linear range from -1 to 1. Blur is the only row whose top
 * percentage is 300, where it reaches 1.
 */
package com.dalnono.stadiumphoto.ImageEditer;

import static org.junit.Assert.assertArrayEquals;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterAdjusterTest {

    @Test
    public void sliderDefaultIsNeutralAndEndsSpanTheBand() throws Exception {
        // filter, getter, slider default, neutral value, value at 0, top percentage, value there
        Object[][] table = {
                {new GPUImageBrightnessFilter(1.5f), "getBrightness", 50, 0f, -1f, 100, 1f},
                {new GPUImageWhiteBalanceFilter(), "getTemperature", 50, 5000f, 2000f, 100, 8000f},
                {new GPUImageContrastFilter(2f), "getContrast", 50, 1f, 0f, 100, 2f},
                {new GPUImageSaturationFilter(1.5f), "getSaturation", 50, 1f, 0f, 100, 2f},
                {new GPUImageSepiaFilter(), "getIntensity", 0, 0f, 0f, 100, 2f},
                {new GPUImageSharpenFilter(), "getSharpness", 50, 0f, -4f, 100, 4f},
                {new GPUImageGaussianBlurFilter(), "getBlurSize", 0, 0f, 0f, 300, 1f},
                {new GPUImageExposureFilter(), "getExposure", 50, 0f, -10f, 100, 10f},
                {new GPUImageOpacityFilter(), "getOpacity", 0, 0f, 0f, 100, 1f},
        };
        for (Object[] row : table) {
            GPUImageFilter filter = (GPUImageFilter) row[0];
            // A new adjuster bound to this row's filter, so adjust writes straight into that
            // object.
            ItenicPhotoFilterTools.FilterAdjuster adjuster = new ItenicPhotoFilterTools.FilterAdjuster(filter);
            // Order: default, 0, top; each reading is taken right after its own adjust call.
            int[] percentages = {(Integer) row[2], 0, (Integer) row[5]};
            float[] got = new float[3];
            for (int i = 0; i < 3; i++) {
                adjuster.adjust(percentages[i]);
                // Getters return boxed Float; the constructor values such as 1.5f are overwritten
                // by the first adjust, so the row checks only the adjuster's mapping.
                got[i] = (Float) filter.getClass().getMethod((String) row[1]).invoke(filter);
            }
            // The getter name is the failure message, which identifies the row; the tolerance is
            // 1e-4.
            assertArrayEquals((String) row[1], new float[]{(Float) row[3], (Float) row[4], (Float) row[6]}, got, 1e-4f);
        }
    }
}

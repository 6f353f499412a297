/*
 * Turns a slider value into the setting of one GPUImage filter. adjust checks the wrapped filter's
 * class in a fixed order and calls the matching setter with a value that range interpolates
 * linearly. Filters of any other class are left unchanged. For example, brightness 50 gives 0,
 * contrast 50 gives 1, and white balance 50 gives 2000 + 6000 × 0.5 = 5000.
 */
package com.dalnono.stadiumphoto.ImageEditer;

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

/**
 * Maps a FilterActivity slider percentage onto the setting of the filter it adjusts; each band
 * puts the slider default (50, or 0 for blur, sepia and opacity) on the no-change value.
 */
public class ItenicPhotoFilterTools {

    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public void adjust(int percentage) {
            if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageWhiteBalanceFilter) {
                ((GPUImageWhiteBalanceFilter) filter).setTemperature(range(percentage, 2000.0f, 8000.0f));
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSepiaFilter) {
                ((GPUImageSepiaFilter) filter).setIntensity(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageGaussianBlurFilter) {
                // FilterActivity passes the slider value tripled (0..300), so 300 gives size 1.
                ((GPUImageGaussianBlurFilter) filter).setBlurSize(range(percentage, 0.0f, 1.0f / 3));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percentage, -10.0f, 10.0f));
            } else if (filter instanceof GPUImageOpacityFilter) {
                ((GPUImageOpacityFilter) filter).setOpacity(range(percentage, 0.0f, 1.0f));
            }
        }

        private float range(int percentage, float start, float end) {
            // range maps 0 to start and 100 to end, and values outside 0..100 extrapolate rather
            // than clamp: 150 on brightness gives 2.0. The float division keeps fractions, so 33
            // on opacity gives 0.33, and 50 on sharpen gives 8 × 0.5 − 4 = 0.
            return (end - start) * percentage / 100.0f + start;
        }
    }
}

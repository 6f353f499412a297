// Stand-in for the GPUImage OpenGL renderer (not rebuilt): base filter, renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    public GPUImageFilter() {
    }
}

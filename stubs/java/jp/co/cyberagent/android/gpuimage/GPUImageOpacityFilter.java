// Stand-in for the GPUImage OpenGL renderer (not rebuilt): keeps the opacity value, renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageOpacityFilter extends GPUImageFilter {
    private float opacity = 1.0f;

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getOpacity() {
        return opacity;
    }
}

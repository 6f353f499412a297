// Stand-in for the GPUImage OpenGL renderer (not rebuilt): keeps temperature and tint, renders nothing.
package jp.newlib.gpuimage;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    private float temperature = 5000.0f;
    private float tint = 0.0f;

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTint(float tint) {
        this.tint = tint;
    }

    public float getTint() {
        return tint;
    }
}

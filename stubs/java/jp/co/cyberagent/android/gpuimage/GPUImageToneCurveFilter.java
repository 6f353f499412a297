// Stand-in for the GPUImage OpenGL renderer (not rebuilt): reads Photoshop .acv curves, renders nothing.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    // Composite, red, green and blue curves, in the file's order; the composite starts linear.
    private PointF[][] curves = {{new PointF(0f, 0f), new PointF(0.5f, 0.5f), new PointF(1f, 1f)}};

    public void setFromCurveFileInputStream(InputStream input) {
        try {
            DataInputStream in = new DataInputStream(input);
            in.readShort(); // version
            PointF[][] read = new PointF[in.readShort()][];
            for (int i = 0; i < read.length; i++) {
                read[i] = new PointF[in.readShort()];
                for (int j = 0; j < read[i].length; j++) {
                    float y = in.readShort() / 255f;
                    float x = in.readShort() / 255f;
                    read[i][j] = new PointF(x, y);
                }
            }
            in.close();
            curves = read;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public PointF[] getRgbCompositeControlPoints() {
        return curves.length > 0 ? curves[0] : new PointF[0];
    }
}

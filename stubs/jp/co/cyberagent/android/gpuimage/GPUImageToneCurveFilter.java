// Stand-in for GPUImage 1.x's GPUImageToneCurveFilter (renderer, no pixel work): reads the Photoshop .acv curves it is handed and keeps their points.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    public PointF[] rgbCompositeControlPoints = line();
    public PointF[] redControlPoints = line();
    public PointF[] greenControlPoints = line();
    public PointF[] blueControlPoints = line();

    private static PointF[] line() {
        return new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.5f), new PointF(1.0f, 1.0f)};
    }

    // A Photoshop .acv file, big-endian shorts: version, curve count, then per curve a point
    // count and (output, input) pairs in 0..255. Curves: composite, red, green, blue.
    public void setFromCurveFileInputStream(InputStream input) {
        try {
            DataInputStream in = new DataInputStream(input);
            in.readShort();
            int count = in.readShort();
            List<PointF[]> curves = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                PointF[] points = new PointF[in.readShort()];
                for (int j = 0; j < points.length; j++) {
                    float y = in.readShort() / 255.0f;
                    float x = in.readShort() / 255.0f;
                    points[j] = new PointF(x, y);
                }
                curves.add(points);
            }
            in.close();
            // Only the points are kept; the library also builds spline curves from them into its
            // lookup texture, which this stub never computes.
            if (curves.size() > 0) rgbCompositeControlPoints = curves.get(0);
            if (curves.size() > 1) redControlPoints = curves.get(1);
            if (curves.size() > 2) greenControlPoints = curves.get(2);
            if (curves.size() > 3) blueControlPoints = curves.get(3);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

// Stand-in for GPUImage 1.x's GPUImageFilter (renderer, no pixel work): base filter, keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

import java.util.HashMap;
import java.util.Map;

public class GPUImageFilter {
    public final Map<Integer, float[]> uniformMatrices = new HashMap<>();

    public GPUImageFilter() {
    }

    public void setUniformMatrix3f(int location, float[] matrix) {
        // Only recorded here; the library uploads it to GL on draw.
        uniformMatrices.put(location, matrix);
    }
}

// Stand-in: GPUImage 1.x GPUImageFilter under its obfuscated name (renderer, no pixel work): base filter, keeps the values set on it.
package g.a.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class J {
    public final Map<Integer, float[]> uniformMatrices = new HashMap<>();

    public J() {
    }

    // setUniformMatrix3f
    public void b(int location, float[] matrix) {
        uniformMatrices.put(location, matrix);
    }
}

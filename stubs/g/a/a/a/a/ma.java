// Stand-in: GPUImage 1.x GPUImagePosterizeFilter under its obfuscated name (renderer, no pixel work): keeps its values.
package g.a.a.a.a;

public class ma extends J {
    public int colorLevels;

    public ma(int colorLevels) {
        this.colorLevels = colorLevels;
    }
}

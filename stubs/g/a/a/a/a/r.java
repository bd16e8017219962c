// Stand-in: GPUImage 1.x GPUImageCrosshatchFilter under its obfuscated name (renderer, no pixel work): a plain filter.
package g.a.a.a.a;

public class r extends J {
}

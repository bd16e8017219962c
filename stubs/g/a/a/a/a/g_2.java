// Stand-in: GPUImage 1.x GPUImageBoxBlurFilter under its obfuscated name (renderer, no pixel work): a plain filter.
package g.a.a.a.a;

public class g_2 extends J {
}

// Stand-in: GPUImage 1.x GPUImageBulgeDistortionFilter under its obfuscated name (renderer, no pixel work): a plain filter.
package g.a.a.a.a;

public class i_2 extends J {
}

// Stand-in: GPUImage 1.x GPUImageWeakPixelInclusionFilter under its obfuscated name (renderer, no pixel work): a plain filter.
package g.a.a.a.a;

public class Ra extends J {
}

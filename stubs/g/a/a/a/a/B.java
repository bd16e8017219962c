// Stand-in: GPUImage 1.x GPUImageFalseColorFilter under its obfuscated name (renderer, no pixel work): a plain filter.
package g.a.a.a.a;

public class B extends J {
}

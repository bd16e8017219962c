// Stand-in: GPUImage 1.x GPUImageTransformFilter under its obfuscated name (renderer, no pixel work): a plain filter.
package g.a.a.a.a;

public class La extends J {
}

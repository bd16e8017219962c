// Stand-in: GPUImage 1.x GPUImageEmbossFilter under its obfuscated name (renderer, no pixel work): a plain filter.
package g.a.a.a.a;

public class y extends J {
}

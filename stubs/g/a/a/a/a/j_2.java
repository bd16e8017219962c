// Stand-in: GPUImage 1.x GPUImageCGAColorspaceFilter under its obfuscated name (renderer, no pixel work): a plain filter.
package g.a.a.a.a;

public class j_2 extends J {
}

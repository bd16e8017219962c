// Stand-in: GPUImage 1.x GPUImageBilateralFilter under its obfuscated name (renderer, no pixel work): a plain filter.
package g.a.a.a.a;

public class f_2 extends J {
}

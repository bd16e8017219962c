// Stand-in: GPUImage 1.x GPUImageDilationFilter under its obfuscated name (renderer, no pixel work): a plain filter.
package g.a.a.a.a;

public class u extends J {
}

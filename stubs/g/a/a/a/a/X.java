// Stand-in: GPUImage 1.x GPUImageKuwaharaFilter under its obfuscated name (renderer, no pixel work): a plain filter.
package g.a.a.a.a;

public class X extends J {
}

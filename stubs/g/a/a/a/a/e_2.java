// Stand-in: GPUImage 1.x GPUImageAlphaBlendFilter under its obfuscated name (renderer, no pixel work): keeps its second bitmap.
package g.a.a.a.a;

public class e_2 extends Na {
}

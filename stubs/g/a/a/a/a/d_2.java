// Stand-in: GPUImage 1.x GPUImageAddBlendFilter under its obfuscated name (renderer, no pixel work): keeps its second bitmap.
package g.a.a.a.a;

public class d_2 extends Na {
}

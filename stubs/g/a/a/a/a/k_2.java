// Stand-in: GPUImage 1.x GPUImageChromaKeyBlendFilter under its obfuscated name (renderer, no pixel work): keeps its second bitmap.
package g.a.a.a.a;

public class k_2 extends Na {
}

// Stand-in: GPUImage 1.x GPUImageSaturationBlendFilter under its obfuscated name (renderer, no pixel work): keeps its second bitmap.
package g.a.a.a.a;

public class ua extends Na {
}

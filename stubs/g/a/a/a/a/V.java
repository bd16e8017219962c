// Stand-in: GPUImage 1.x GPUImageHueBlendFilter under its obfuscated name (renderer, no pixel work): keeps its second bitmap.
package g.a.a.a.a;

public class V extends Na {
}

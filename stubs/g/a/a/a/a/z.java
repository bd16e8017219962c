// Stand-in: GPUImage 1.x GPUImageExclusionBlendFilter under its obfuscated name (renderer, no pixel work): keeps its second bitmap.
package g.a.a.a.a;

public class z extends Na {
}

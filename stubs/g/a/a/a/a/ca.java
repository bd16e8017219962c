// Stand-in: GPUImage 1.x GPUImageLookupFilter under its obfuscated name (renderer, no pixel work): keeps its lookup bitmap.
package g.a.a.a.a;

public class ca extends Na {
}

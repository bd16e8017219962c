// Stand-in: GPUImage 1.x GPUImageHazeFilter under its obfuscated name (renderer, no pixel work): a plain filter.
package g.a.a.a.a;

public class T extends J {
}

// Stand-in: QuadFlask colorpicker's OnColorChangedListener under its obfuscated name (library not served).
package e.g.a;

public interface f_2 {
    // onColorChanged
    void a(int color);
}

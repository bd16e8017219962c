// Stand-in: QuadFlask colorpicker's ColorPickerView under its obfuscated name (library not served); the view is com.flask.colorpicker.ColorPickerView.
package e.g.a;

import android.content.Context;
import android.util.AttributeSet;

import com.flask.colorpicker.ColorPickerView;

public class e_2 extends ColorPickerView {
    // ColorPickerView.WHEEL_TYPE
    public enum a_2 {
        FLOWER,
        CIRCLE
    }

    public e_2(Context context) {
        super(context);
    }

    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // addOnColorChangedListener
    public void a(f_2 listener) {
        addOnColorChangedListener(listener);
    }
}

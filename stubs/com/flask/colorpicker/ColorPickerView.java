// Stand-in: QuadFlask colorpicker's ColorPickerView (library not served): a grid of colour swatches (greys, then hues in four shades); a touch selects a colour and tells the listeners; an optional edit field shows and takes the hex value.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a grid of flat swatches where the library draws a wheel of colour dots; the wheel types
 * therefore change nothing.
 */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER,
        CIRCLE
    }

    private static final int ROWS = 5;
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private final List<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    private final List<OnColorSelectedListener> colorSelectedListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private EditText colorEdit;
    private Integer colorEditTextColor;
    private boolean updatingEdit;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        requestLayout();
        invalidate();
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        colorChangedListeners.add(listener);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        colorSelectedListeners.add(listener);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        updateEdit();
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    // the selected colour first, then every other colour of the grid
    public Integer[] getAllColors() {
        List<Integer> colors = new ArrayList<>();
        colors.add(selectedColor);
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < density; col++) {
                int color = colorAt(row, col);
                if (!colors.contains(color)) {
                    colors.add(color);
                }
            }
        }
        return colors.toArray(new Integer[0]);
    }

    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        if (colorEditTextColor != null) {
            edit.setTextColor(colorEditTextColor);
        }
        updateEdit();
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingEdit) {
                    return;
                }
                String text = s.toString().trim();
                if (text.matches("#?([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")) {
                    setSelectedColor(Color.parseColor(text.startsWith("#") ? text : "#" + text), false);
                }
            }
        });
    }

    public void setColorEditTextColor(int color) {
        colorEditTextColor = color;
        if (colorEdit != null) {
            colorEdit.setTextColor(color);
        }
    }

    // row 0: white to black; rows 1-4: the hues light, full, darker, darkest
    private int colorAt(int row, int col) {
        if (row == 0) {
            int v = Math.round(255f * (density - 1 - col) / (density - 1));
            return Color.rgb(v, v, v);
        }
        float hue = 360f * col / density;
        float[][] shades = {{0.4f, 1f}, {1f, 1f}, {1f, 0.7f}, {1f, 0.4f}};
        return hsv(hue, shades[row - 1][0], shades[row - 1][1]);
    }

    private static int hsv(float h, float s, float v) {
        float c = v * s;
        float x = c * (1 - Math.abs((h / 60f) % 2 - 1));
        float m = v - c;
        float r, g, b;
        if (h < 60) { r = c; g = x; b = 0; }
        else if (h < 120) { r = x; g = c; b = 0; }
        else if (h < 180) { r = 0; g = c; b = x; }
        else if (h < 240) { r = 0; g = x; b = c; }
        else if (h < 300) { r = x; g = 0; b = c; }
        else { r = c; g = 0; b = x; }
        return Color.rgb(Math.round((r + m) * 255), Math.round((g + m) * 255), Math.round((b + m) * 255));
    }

    private void setSelectedColor(int color, boolean fromTouch) {
        selectedColor = color;
        if (fromTouch) {
            updateEdit();
        }
        invalidate();
        for (OnColorChangedListener listener : colorChangedListeners) {
            listener.onColorChanged(color);
        }
    }

    private void updateEdit() {
        if (colorEdit != null) {
            updatingEdit = true;
            colorEdit.setText(String.format("#%08X", selectedColor));
            updatingEdit = false;
        }
    }

    /**
     * Height follows the grid (width × 5 / density) here, while the library keeps its view square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = Math.round(280 * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? fallback : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * ROWS / density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = (float) getWidth() / density;
        float cellH = (float) getHeight() / ROWS;
        paint.setStyle(Paint.Style.FILL);
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < density; col++) {
                int color = colorAt(row, col);
                paint.setColor(color);
                canvas.drawRect(col * cellW, row * cellH, (col + 1) * cellW, (row + 1) * cellH, paint);
                if (color == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(cellH / 10f);
                    paint.setColor(Color.GRAY);
                    canvas.drawRect(col * cellW, row * cellH, (col + 1) * cellW, (row + 1) * cellH, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }
        }
    }

    /**
     * Picks the whole cell under the finger, where the library picks the nearest colour dot on its
     * wheel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int col = Math.min(density - 1, Math.max(0, (int) (event.getX() * density / getWidth())));
        int row = Math.min(ROWS - 1, Math.max(0, (int) (event.getY() * ROWS / getHeight())));
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (colorAt(row, col) != selectedColor) {
            setSelectedColor(colorAt(row, col), true);
        }
        if (action == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener listener : colorSelectedListeners) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}

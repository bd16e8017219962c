// Stand-in: QuadFlask colorpicker's ColorPickerDialogBuilder (library not served): the real-named API over the obfuscated builder e.g.a.a.c_2.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

import e.g.a.a.a_2;
import e.g.a.a.b_2;
import e.g.a.a.c_2;
import e.g.a.e_2;
import e.g.a.f_2;

public class ColorPickerDialogBuilder extends c_2 {
    private ColorPickerDialogBuilder(Context context) {
        super(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        a.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        a(color);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        a(e_2.a_2.valueOf(wheelType.name()));
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        c_4.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(f_2 listener) {
        c_4.addOnColorSelectedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(f_2 listener) {
        c_4.a(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, a_2 listener) {
        a.setPositiveButton(text, new b_2(this, listener));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        a.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showEdit) {
        j = showEdit;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        c_4.setColorEditTextColor(color);
        return this;
    }

    public AlertDialog build() {
        return a();
    }
}

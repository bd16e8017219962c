/*
 * Dialog for editing the text of one TextView. The target can be set before or after the dialog is
 * created: setTextView copies the text if the EditText exists, and onCreate copies it if the
 * target is already set. Pressing OK writes the edited text back, notifies the listener and closes
 * the dialog.
 */
package app.text;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Edits the text of the text bubble: an EditText holding the target's text and an OK button that
 * sets the text on the target and hands it to the listener.
 */
public class TextEditDialog extends Dialog implements View.OnClickListener {

    /**
     * Called on OK with the target view, which is null if none was set, and the new text.
     */
    public interface TextEditListener {
        void onTextEdited(View view, String text);
    }

    public TextEditListener listener;
    public TextView textView;
    public EditText editText;
    public Button okButton;

    public TextEditDialog(Activity activity) {
        super(activity);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
        if (editText != null) {
            editText.setText(textView.getText());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature can no longer be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, e.g. 32 at a density of 2; the cast drops any fraction.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        editText = new EditText(getContext());
        if (textView != null) {
            editText.setText(textView.getText());
        }
        root.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        okButton = new Button(getContext());
        okButton.setText("OK");
        okButton.setOnClickListener(this);
        root.addView(okButton);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString();
        if (textView != null) {
            textView.setText(text);
        }
        if (listener != null) {
            listener.onTextEdited(textView, text);
        }
        dismiss();
    }
}

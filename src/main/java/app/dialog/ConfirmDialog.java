/*
 * Builds the dialog's whole view tree in code inside onCreate, which Dialog runs once on first
 * show. The public text and listener fields are therefore read only then, and later edits do not
 * reach the built views. The dialog is its own click listener: each button goes to the matching
 * callback or, when none is set, to dismiss or cancel.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Yes/No confirm dialog: a title, a message and two buttons that call the listeners.
 * The callers fill the fields before show().
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public interface ConfirmListener {
        void onConfirm(ConfirmDialog dialog);
    }

    public interface CancelListener {
        void onCancel(ConfirmDialog dialog);
    }

    public int dialogType;
    /**
     * The cancel button shows when this is true or when a cancel listener is set.
     */
    public boolean showCancel;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    /**
     * A set listener takes over closing: onClick then skips dismiss and cancel, so the listener
     * must close the dialog it receives itself.
     */
    public ConfirmListener positiveListener;
    public CancelListener negativeListener;

    /**
     * Null until onCreate; onClick tells the buttons apart by reference.
     */
    public Button positiveButton;
    public Button negativeButton;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the setContentView call below, since a window feature cannot be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // 16dp in pixels; density 1.33 gives 21.28, which the cast cuts to 21.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        // A null title is GONE, so it takes no space in the column.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        root.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad, 0, pad);
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        negativeButton = new Button(context);
        negativeButton.setText(negativeText == null ? "Cancel" : negativeText);
        negativeButton.setOnClickListener(this);
        // Example: with showCancel false and no cancel listener the button is hidden, and the OK
        // button then fills the row alone.
        negativeButton.setVisibility(showCancel || negativeListener != null ? View.VISIBLE : View.GONE);
        // Zero width with weight 1 splits the row equally between the visible buttons.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        positiveButton = new Button(context);
        positiveButton.setText(positiveText == null ? "OK" : positiveText);
        positiveButton.setOnClickListener(this);
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        if (v == positiveButton) {
            if (positiveListener != null) {
                positiveListener.onConfirm(this);
            } else {
                // With no listener, dismiss simply closes the dialog.
                dismiss();
            }
        } else if (v == negativeButton) {
            if (negativeListener != null) {
                negativeListener.onCancel(this);
            } else {
                // cancel, unlike dismiss, also notifies any OnCancelListener set on the dialog.
                cancel();
            }
        }
    }
}

/*
 * The constructor takes only the Builder's context and cancelable flag; every other Builder field
 * is read in onCreate, which stacks title, content, custom view and an end-aligned button row in a
 * vertical LinearLayout. Builder changes made before the dialog is first created therefore still
 * apply. Button taps reach onClick, which routes them to the Builder's ButtonCallback.
 */
package app.exit.rating;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * Material-style dialog built from a Builder: optional title and content, the custom view, and
 * positive/negative buttons that report to the Builder's callback.
 */
public class AppDialog extends Dialog implements View.OnClickListener {

	public final Builder builder;
	public Button positiveButton;
	public Button negativeButton;

	public AppDialog(Builder builder) {
		super(builder.context);
		this.builder = builder;
		setCancelable(builder.cancelable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Context context = getContext();
		// 16 dp in pixels, truncated by the cast: density 2.0 gives 32, 1.5 gives 24, and 1.33
		// gives 21 (21.28 cut down).
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);

		if (builder.title != null) {
			TextView titleView = new TextView(context);
			titleView.setText(builder.title);
			titleView.setTextSize(20);
			titleView.setTypeface(Typeface.DEFAULT_BOLD);
			root.addView(titleView);
		}
		if (builder.content != null) {
			TextView contentView = new TextView(context);
			contentView.setText(builder.content);
			root.addView(contentView);
		}
		if (builder.customView != null) {
			// A view may have only one parent and addView throws IllegalStateException otherwise;
			// detaching first lets the same Builder view go into a later dialog built from this
			// Builder.
			if (builder.customView.getParent() instanceof ViewGroup) {
				((ViewGroup) builder.customView.getParent()).removeView(builder.customView);
			}
			root.addView(builder.customView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		buttons.setGravity(Gravity.END);
		if (builder.negativeText != null) {
			negativeButton = new Button(context);
			negativeButton.setText(builder.negativeText);
			// 0 means unset: a color of 0 leaves the theme's text color, so fully transparent text
			// can't be requested.
			if (builder.negativeColor != 0) {
				negativeButton.setTextColor(builder.negativeColor);
			}
			negativeButton.setOnClickListener(this);
			buttons.addView(negativeButton);
		}
		if (builder.positiveText != null) {
			positiveButton = new Button(context);
			positiveButton.setText(builder.positiveText);
			if (builder.positiveColor != 0) {
				positiveButton.setTextColor(builder.positiveColor);
			}
			positiveButton.setOnClickListener(this);
			buttons.addView(positiveButton);
		}
		root.addView(buttons);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		// With no callback any button just dismisses; with a callback nothing here dismisses, so
		// the dialog stays open unless the callback closes it.
		if (builder.callback == null) {
			dismiss();
		} else if (v == positiveButton) {
			builder.callback.onPositive(this);
		} else if (v == negativeButton) {
			builder.callback.onNegative(this);
		}
	}

	public static class Builder {
		public final Context context;
		public View customView;
		public boolean cancelable = true;
		public CharSequence positiveText;
		public CharSequence negativeText;
		public int positiveColor;
		public int negativeColor;
		public int neutralColor;
		public ButtonCallback callback;
		public CharSequence content;
		public CharSequence title;
		public CharSequence[] items;
		public ListAdapter adapter;

		public Builder(Context context) {
			this.context = context;
		}
	}

	/**
	 * Both methods are empty by default, so a subclass overriding only onPositive leaves the
	 * negative button with no effect.
	 */
	public static abstract class ButtonCallback {
		public void onPositive(AppDialog dialog) {
		}

		public void onNegative(AppDialog dialog) {
		}
	}
}

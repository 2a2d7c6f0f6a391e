/*
 * Shows a plain text popup next to an anchor from the options gathered by its Builder, reporting
 * its closing to the listener once.
 */
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the Android Simple Tooltip library, which no registry here serves: a small
 * replacement with the members the app calls. It shows the text with an arrow in a PopupWindow
 * below the anchor (above it for Gravity.TOP) and closes on a touch.
 */
public class SimpleTooltip {

    /** Told once when the tooltip closes. */
    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    private final Builder builder;
    private PopupWindow popup;
    private boolean dismissed;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
    }

    /**
     * Shows the tooltip once the anchor is attached: the showing is posted to the anchor and
     * happens only if the anchor then has a window token. Without an anchor nothing is shown.
     */
    public void show() {
        final View anchor = builder.anchor;
        if (anchor == null) {
            return;
        }
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (anchor.getWindowToken() != null && popup == null) {
                    show(anchor);
                }
            }
        });
    }

    private void show(View anchor) {
        Context context = builder.context;
        // Only Gravity.TOP places the popup above; any other gravity puts it below, unlike the
        // library, which can also place it at the anchor's start or end.
        boolean above = builder.gravity == Gravity.TOP;

        TextView text = new TextView(context);
        text.setText(builder.text);
        text.setTypeface(builder.typeface);
        text.setTextColor(builder.textColor);
        text.setBackgroundColor(builder.backgroundColor);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);

        TextView arrow = new TextView(context);
        // The arrow is a triangle text glyph, unlike the library, which draws it as a shape
        // drawable.
        arrow.setText(above ? "\u25BC" : "\u25B2");
        arrow.setTextColor(builder.arrowColor);
        arrow.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(text);
        content.addView(arrow, above ? 1 : 0);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_OUTSIDE ? builder.dismissOnOutsideTouch
                        : action == MotionEvent.ACTION_DOWN && builder.dismissOnInsideTouch) {
                    popup.dismiss();
                    return true;
                }
                return false;
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!dismissed && builder.onDismissListener != null) {
                    builder.onDismissListener.onDismiss(SimpleTooltip.this);
                }
                dismissed = true;
            }
        });

        int x = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = above ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        popup.showAsDropDown(anchor, x, y);
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnOutsideTouch = true, dismissOnInsideTouch = true;
        private Typeface typeface;
        private int backgroundColor = 0xFF000000, arrowColor = 0xFF000000, textColor = 0xFFFFFFFF;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchor) { this.anchor = anchor; return this; }
        public Builder text(CharSequence text) { this.text = text; return this; }
        public Builder gravity(int gravity) { this.gravity = gravity; return this; }
        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) { this.dismissOnOutsideTouch = dismissOnOutsideTouch; return this; }
        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) { this.dismissOnInsideTouch = dismissOnInsideTouch; return this; }
        /** Accepted for the callers; the popup does not block the screen behind it. */
        public Builder modal(boolean modal) { return this; }
        public Builder typeface(Typeface typeface) { this.typeface = typeface; return this; }
        public Builder backgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; return this; }
        public Builder arrowColor(int arrowColor) { this.arrowColor = arrowColor; return this; }
        public Builder textColor(int textColor) { this.textColor = textColor; return this; }
        public Builder onDismissListener(OnDismissListener onDismissListener) { this.onDismissListener = onDismissListener; return this; }
        /**
         * This builds without checking the context or anchor, unlike the library, whose build()
         * throws when either is missing.
         */
        public SimpleTooltip build() { return new SimpleTooltip(this); }
    }
}

/*
 * Only each item's id and title are read: android:icon, which the cocosw library shows beside each
 * item, is ignored, so the stub lists titles alone.
 */
package com.cocosw.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cocosw BottomSheet library, which no registry here serves: a small replacement.
 * The dialog sits at the bottom of the screen and lists the titles of a menu resource's items; a
 * tap on one closes the dialog and passes the item's id to the listener.
 */
public class BottomSheet extends Dialog {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private BottomSheet(Context context, List<Integer> ids, List<CharSequence> titles,
                        final DialogInterface.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < ids.size(); i++) {
            final int itemId = ids.get(i);
            TextView item = new TextView(context);
            item.setId(itemId);
            item.setText(titles.get(i));
            item.setTextColor(Color.BLACK);
            item.setTextSize(16);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onClick(BottomSheet.this, itemId);
                    }
                }
            });
            list.addView(item);
        }
        setContentView(list);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        private final Activity activity;
        private final List<Integer> ids = new ArrayList<Integer>();
        private final List<CharSequence> titles = new ArrayList<CharSequence>();
        private DialogInterface.OnClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Reads the menu resource: each item's android:id and android:title (a string resource
         * or plain text).
         */
        public Builder sheet(int menuRes) {
            XmlResourceParser parser = activity.getResources().getXml(menuRes);
            try {
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                        int titleRes = parser.getAttributeResourceValue(ANDROID_NS, "title", 0);
                        ids.add(parser.getAttributeResourceValue(ANDROID_NS, "id", 0));
                        titles.add(titleRes != 0 ? activity.getText(titleRes) : parser.getAttributeValue(ANDROID_NS, "title"));
                    }
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot read menu resource " + menuRes, e);
            } finally {
                parser.close();
            }
            return this;
        }

        public Builder listener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSheet build() {
            return new BottomSheet(activity, ids, titles, listener);
        }
    }
}

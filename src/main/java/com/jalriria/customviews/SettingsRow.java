package com.jalriria.customviews;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevio.springanalogclock.R;

import unnamed.AppUtils;

/**
 * The look that the settings rows share.
 */
final class SettingsRow {
    private SettingsRow() {}

    /**
     * Makes the row a padded, clickable row and returns the android:text of its layout.
     */
    static CharSequence setUp(LinearLayout row, AttributeSet attrs) {
        row.setClickable(true);
        row.setBackgroundResource(R.drawable.row_background);
        int padding = AppUtils.dpToPx(row.getContext(), 16);
        row.setPadding(padding, padding / 2, padding, padding / 2);

        TypedArray a = row.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        return text;
    }

    /**
     * A line of the row: a title is 16sp in the primary colour, any other text 14sp in the
     * secondary one.
     */
    static TextView text(LinearLayout row, CharSequence text, boolean title) {
        TextView view = new TextView(row.getContext());
        view.setText(text);
        view.setTextSize(title ? 16 : 14);
        view.setTextColor(row.getResources().getColor(title ? R.color.text_primary : R.color.text_secondary));
        return view;
    }
}

/*
 * Builds a vertical settings row: a title taken from the layout's android:text, with an initially
 * empty summary under it. The setters change the summary's text, its typeface, or both. setEnabled
 * greys out the whole row.
 */
package com.jalriria.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppUtils;

/**
 * A settings row: a title (android:text of the layout) with a summary under it. Tapping the row
 * opens a dialog, which the owner sets up through setOnClickListener.
 */
public class CustomViewSummaryAndDialog extends LinearLayout {
    private TextView title;
    private TextView summary;

    public CustomViewSummaryAndDialog(Context context) {
        this(context, null);
    }

    public CustomViewSummaryAndDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // setUp makes the row clickable and padded, and hands back the android:text used for the
        // title.
        CharSequence text = SettingsRow.setUp(this, attrs);

        title = SettingsRow.text(this, text, true);
        addView(title);

        summary = SettingsRow.text(this, null, false);
        addView(summary);
    }

    public void setSummary(String text) {
        summary.setText(text);
    }

    public void setFont(String fontName) {
        summary.setTypeface(AppUtils.loadTypeface(getContext(), fontName));
    }

    /**
     * Changes only the summary's typeface; the text stays as it is.
     */
    public void setValue(String fontName) {
        setFont(fontName);
    }

    public void setPreview(String text, String fontName) {
        summary.setText(text);
        summary.setTypeface(AppUtils.loadTypeface(getContext(), fontName));
    }

    /**
     * Same as setPreview.
     */
    public void setSummaryWithValue(String label, String fontName) {
        setPreview(label, fontName);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        title.setEnabled(enabled);
        summary.setEnabled(enabled);
        // The children are disabled as well, so their state-based colours follow. The alpha then
        // dims the whole row, children included, to 40%.
        setAlpha(enabled ? 1f : 0.4f);
    }
}

package com.jalriria.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevio.springanalogclock.R;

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
        setClickable(true);
        setBackgroundResource(R.drawable.row_background);
        int padding = AppUtils.dpToPx(context, 16);
        setPadding(padding, padding / 2, padding, padding / 2);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();

        title = new TextView(context);
        title.setText(text);
        title.setTextSize(16);
        title.setTextColor(getResources().getColor(R.color.text_primary));
        addView(title);

        summary = new TextView(context);
        summary.setTextSize(14);
        summary.setTextColor(getResources().getColor(R.color.text_secondary));
        addView(summary);
    }

    public void setSummary(String text) {
        summary.setText(text);
    }

    public void setFont(String fontName) {
        summary.setTypeface(AppUtils.loadTypeface(getContext(), fontName));
    }

    public void setValue(String fontName) {
        setFont(fontName);
    }

    public void setPreview(String text, String fontName) {
        summary.setText(text);
        summary.setTypeface(AppUtils.loadTypeface(getContext(), fontName));
    }

    public void setSummaryWithValue(String label, String fontName) {
        setPreview(label, fontName);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        title.setEnabled(enabled);
        summary.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }
}

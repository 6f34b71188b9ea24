/*
 * Builds a horizontal settings row: an optional icon from android:src, then a column with a
 * summary in the larger title style and a smaller sub-text below it. SettingsRow.setUp supplies
 * the padding, background, clickability and the android:text shown in the summary. The sub-text
 * starts hidden, and setTvText both fills it and shows it.
 */
package com.jalriria.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppUtils;

/**
 * A settings row with an icon (android:src, optional) on the left, a summary (android:text) and
 * a smaller sub-text that stays hidden until setTvText is called.
 */
public class CustomViewSummaryAndDialogWithIcon extends LinearLayout {
    private ImageView icon;
    private TextView summary;
    private TextView subText;

    public CustomViewSummaryAndDialogWithIcon(Context context) {
        this(context, null);
    }

    public CustomViewSummaryAndDialogWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        CharSequence text = SettingsRow.setUp(this, attrs);
        // android:src is read here in a separate lookup because setUp reads only android:text. The
        // TypedArray is recycled as soon as the drawable has been taken from it.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        Drawable drawable = a.getDrawable(0);
        a.recycle();

        icon = new ImageView(context);
        int iconSize = AppUtils.dpToPx(context, 40);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = AppUtils.dpToPx(context, 16);
        icon.setLayoutParams(iconParams);
        icon.setImageDrawable(drawable);
        // Without android:src the icon is GONE, so neither it nor its 16 right margin takes up
        // space, and the text starts right at the row padding.
        if (drawable == null) {
            icon.setVisibility(View.GONE);
        }
        addView(icon);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // The summary gets the title style, 16sp in the primary colour; the sub-text gets 14sp in
        // the secondary colour.
        summary = SettingsRow.text(this, text, true);
        texts.addView(summary);

        subText = SettingsRow.text(this, null, false);
        // Hidden so that an empty line takes no space. Nothing here hides it again once setTvText
        // has shown it.
        subText.setVisibility(View.GONE);
        texts.addView(subText);
    }

    public void setSummary(String text) {
        summary.setText(text);
    }

    /**
     * An empty string still makes the line visible.
     */
    public void setTvText(String text) {
        subText.setText(text);
        subText.setVisibility(View.VISIBLE);
    }
}

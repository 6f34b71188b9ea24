/*
 * Builds a horizontal promotion row with a square icon on the left and, beside it, a column
 * holding a bold title over a summary. SettingsRow.setUp gives the row its padding, background and
 * clickability, and returns the layout's android:text, which becomes the summary. The title stays
 * empty until setTitle is called, and the icon stays empty until setIcon is called.
 */
package com.jalriria.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.ShimmerAnimator;

/**
 * A promotion row: an icon, a title and a summary (android:text, may be empty).
 */
public class CustomPromoView extends LinearLayout {
    private ImageView icon;
    private TextView title;
    private TextView summary;

    public CustomPromoView(Context context) {
        this(context, null);
    }

    public CustomPromoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The android:text from the layout becomes the summary here, not the title.
        CharSequence text = SettingsRow.setUp(this, attrs);

        icon = new ImageView(context);
        int iconSize = AppUtils.dpToPx(context, 48);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = AppUtils.dpToPx(context, 16);
        addView(icon, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // A width of 0 with weight 1 makes the text column take all the width left after the icon
        // and its right margin.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // SettingsRow.text gives the title the 16sp primary style; only the bold typeface is added
        // here.
        title = SettingsRow.text(this, null, true);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        texts.addView(title);

        summary = SettingsRow.text(this, text, false);
        texts.addView(summary);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    /**
     * Each call builds a new ShimmerAnimator, and the row keeps no reference to it, so repeated
     * calls give separate animators.
     */
    public ShimmerAnimator getShimmerAnimation() {
        return new ShimmerAnimator(title);
    }

    public ShimmerAnimator getShimmerSummaryAnimation() {
        return new ShimmerAnimator(summary);
    }
}

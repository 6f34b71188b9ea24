package com.jalriria.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevio.springanalogclock.R;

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
        setClickable(true);
        setBackgroundResource(R.drawable.row_background);
        int padding = AppUtils.dpToPx(context, 16);
        setPadding(padding, padding / 2, padding, padding / 2);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();

        icon = new ImageView(context);
        int iconSize = AppUtils.dpToPx(context, 48);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = padding;
        addView(icon, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        title = new TextView(context);
        title.setTextSize(16);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(getResources().getColor(R.color.text_primary));
        texts.addView(title);

        summary = new TextView(context);
        summary.setText(text);
        summary.setTextSize(14);
        summary.setTextColor(getResources().getColor(R.color.text_secondary));
        texts.addView(summary);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public ShimmerAnimator getShimmerAnimation() {
        return new ShimmerAnimator(title);
    }

    public ShimmerAnimator getShimmerSummaryAnimation() {
        return new ShimmerAnimator(summary);
    }
}

package com.jalriria.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevio.springanalogclock.R;

import unnamed.AppUtils;

/**
 * A settings row with a title (android:text) and a check box on the right. The check box takes
 * no clicks itself; the row's click listener flips it.
 */
public class CustomViewCheckBox extends LinearLayout {
    public CheckBox checkBox;
    private TextView title;

    public CustomViewCheckBox(Context context) {
        this(context, null);
    }

    public CustomViewCheckBox(Context context, AttributeSet attrs) {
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

        title = new TextView(context);
        title.setText(text);
        title.setTextSize(16);
        title.setTextColor(getResources().getColor(R.color.text_primary));
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}

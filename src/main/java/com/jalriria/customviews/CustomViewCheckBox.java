package com.jalriria.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        CharSequence text = SettingsRow.setUp(this, attrs);

        title = SettingsRow.text(this, text, true);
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

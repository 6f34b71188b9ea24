/*
 * Stand-in for a colour picker library's view: a plane of hues (across) and brightness (down) at
 * full saturation, with the top row white. A touch picks the colour under it.
 */
package com.flask.pickacolor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private final Paint paint = new Paint();
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the colour as picked; alpha is dropped. The flag is the library's wish to animate to
     * it, which this view does not.
     */
    public void setInitialColor(int color, boolean animate) {
        selectedColor = color | 0xFF000000;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private int colorAt(float x, float y) {
        float hue = 360f * Math.max(0, Math.min(x, getWidth() - 1)) / Math.max(1, getWidth());
        float row = Math.max(0, Math.min(y, getHeight() - 1)) / Math.max(1, getHeight());
        if (row < 0.1f) {
            return Color.WHITE;
        }
        return Color.HSVToColor(new float[]{hue, 1f, 1f - (row - 0.1f) / 0.9f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int step = 4;
        for (int x = 0; x < getWidth(); x += step) {
            for (int y = 0; y < getHeight(); y += step) {
                paint.setColor(colorAt(x, y));
                canvas.drawRect(x, y, x + step, y + step, paint);
            }
        }
        paint.setColor(selectedColor);
        canvas.drawRect(0, getHeight() - 24, 48, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        selectedColor = colorAt(event.getX(), event.getY());
        invalidate();
        return true;
    }
}

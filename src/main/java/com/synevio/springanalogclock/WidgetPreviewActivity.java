package com.synevio.springanalogclock;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import unnamed.BitmapDecoder;
import unnamed.BitmapUtils;
import unnamed.ColorPalettes;
import unnamed.ColorSettings;
import unnamed.SettingsHolder;
import unnamed.WidgetSettings;

/**
 * A screen that shows a preview of the widget being set up, the one in SettingsHolder, in the
 * view widgetPreview of its layout.
 */
public abstract class WidgetPreviewActivity extends Activity {
    /**
     * True while the screen is in the foreground.
     */
    protected boolean isActive;

    protected abstract int getContentLayoutId();

    protected abstract String getAnalyticsName();

    protected abstract void applyTranslucentStatusBar();

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    /**
     * Draws the dial in the widget's colour and opacity; with no widget being set up there is no
     * preview.
     */
    protected void setupPreview() {
        ImageView preview = (ImageView) findViewById(R.id.widgetPreview);
        WidgetSettings settings = SettingsHolder.getInstance().getSettings();
        if (settings == null) {
            preview.setVisibility(View.GONE);
            return;
        }
        ColorSettings color = settings.usesSharedColors()
                ? SWUpdateService.getCurrentOption(ColorPalettes.getInstance(this).getDayColors())
                : settings.getColor();
        float[] hsva = BitmapUtils.toHsva(new int[]{color.getHue(), color.getSaturation(), color.getValue(), settings.getDialAlpha()});
        Bitmap dial = BitmapDecoder.decodeResource(getResources(), R.drawable.widget_dial_4x4, null);
        preview.setImageBitmap(BitmapUtils.applyHsva(dial, hsva[0], hsva[1], hsva[2], hsva[3]));
    }
}

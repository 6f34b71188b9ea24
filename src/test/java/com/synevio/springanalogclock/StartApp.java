package com.synevio.springanalogclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here, doing only the host's part (see WidgetHost): the
 * application comes from the manifest, one widget of each size is placed, SWUpdateService's
 * binder is handed to bindService, and the settings screen is opened from the launcher's
 * activity. Writes a PNG of each widget and of the settings screen and prints their paths.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final String[] SIZES = {"1x1", "2x2", "3x3", "4x4", "5x4"};
    private static final int[][] SIZES_DP = {{40, 40}, {110, 110}, {180, 180}, {250, 250}, {320, 250}};

    @Test
    public void start() throws Exception {
        WidgetHost host = new WidgetHost();
        File out = new File("target/start");
        out.mkdirs();
        float density = host.app.getResources().getDisplayMetrics().density;
        for (int i = 0; i < SIZES.length; i++) {
            int id = host.place(SIZES[i], SIZES_DP[i][0], SIZES_DP[i][1]);
            save(host.widgets.getViewFor(id), (int) (SIZES_DP[i][0] * density), (int) (SIZES_DP[i][1] * density),
                    new File(out, "widget_" + SIZES[i] + ".png"));
        }

        Activity splash = Robolectric.buildActivity(SplashSettingsActivity.class).setup().get();
        Intent settingsIntent = shadowOf(splash).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(TabSettingsActivity.class, settingsIntent).setup().get();
        save(settings.getWindow().getDecorView(), 1080, 1920, new File(out, "settings.png"));
    }

    private static void save(View view, int width, int height, File file) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        view.draw(canvas);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("PNG: " + file.getAbsolutePath());
    }
}

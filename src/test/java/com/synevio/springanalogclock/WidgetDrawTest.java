/*
 * Checks what placed widgets draw, using WidgetHost, which runs the widget drawing on the calling
 * thread. Each test places a widget with host.place, then changes its WIDGET row with host.store,
 * which triggers onUpdate and settles the looper. It then reads the bitmaps or visibility of views
 * in the widget's remote views. Expected images are either shipped drawables or text rendered
 * directly with AppUtils.renderTextBitmap, and colours are compared by hue and alpha with small
 * tolerances.
 */
package com.synevio.springanalogclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.ColorPalettes;
import unnamed.ColorSettings;

/**
 * A widget placed on the home screen draws itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetDrawTest {
    /**
     * A new host for each test, made in setUp.
     */
    private WidgetHost host;

    @Before
    public void setUp() {
        host = new WidgetHost();
    }

    /**
     * Returns the hue in degrees (0 to 360) from Color.colorToHSV; the tests compare it with a
     * tolerance of 1.5 degrees.
     */
    private static float hueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[0];
    }

    /**
     * Samples the horizontal centre, three quarters of the way down; for a 200x200 bitmap that is
     * pixel (100, 150).
     */
    private static int dialPixel(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2 + bitmap.getHeight() / 4);
    }

    @Test
    public void everySizeDrawsItsOwnDial() {
        // The two arrays pair by index, so the 5x4 widget is expected to reuse the 4x4 dial.
        String[] sizes = {"1x1", "2x2", "3x3", "4x4", "5x4"};
        String[] dials = {"1x1", "2x2", "3x3", "4x4", "4x4"};
        for (int i = 0; i < sizes.length; i++) {
            int id = host.place(sizes[i]);
            // Looks up the drawable widget_dial_<size> by name and decodes it, only to learn the
            // width the widget's detailsBack bitmap should have.
            Bitmap dial = BitmapFactory.decodeResource(host.app.getResources(),
                    host.app.getResources().getIdentifier("widget_dial_" + dials[i], "drawable", host.app.getPackageName()));
            // sizes[i] is the assertion message, so a failure names the widget size.
            assertEquals(sizes[i], dial.getWidth(), host.image(id, R.id.detailsBack).getWidth());
            assertNotNull(sizes[i], host.image(id, R.id.analogClockFace));
        }
    }

    @Test
    public void dialTakesTheStoredColourAndOpacity() {
        int id = host.place("4x4");
        // Palette entry 3 of the day colours; storing its id with AUTO_COLOR off should pin the
        // dial to that colour.
        ColorSettings night = ColorPalettes.getInstance(host.app).getDayColors().get(3);
        host.store(id, "AUTO_COLOR = 'OFF', ALPHA = 50, COLOR_ID = " + night.getId());

        int pixel = dialPixel(host.image(id, R.id.detailsBack));
        assertEquals(night.getHue(), hueOf(pixel), 1.5);
        // A stored ALPHA of 50 is expected to come out as alpha 128, about half of 255; the
        // tolerance of 2 allows for rounding.
        assertEquals(128, Color.alpha(pixel), 2);
    }

    @Test
    public void autoColourTakesThePaletteOfTheHour() {
        int id = host.place("3x3");
        host.store(id, "AUTO_COLOR = 'ON'");

        // The expected colour is picked by the same SWUpdateService.getCurrentOption call over the
        // day palette, so the test does not depend on the hour.
        ColorSettings now = SWUpdateService.getCurrentOption(ColorPalettes.getInstance(host.app).getDayColors());
        assertEquals(now.getHue(), hueOf(dialPixel(host.image(id, R.id.detailsBack))), 1.5);
    }

    @Test
    public void secondHandShowsOnlyWhenSwitchedOn() {
        int id = host.place("4x4");
        host.store(id, "SECOND_HAND = 'ON'");
        assertEquals(View.VISIBLE, host.view(id, R.id.detailsFront).getVisibility());
        assertNotNull(host.image(id, R.id.detailsFront));

        host.store(id, "SECOND_HAND = 'OFF'");
        // Switched off, the second hand is INVISIBLE and keeps its space, unlike the name and date
        // below, which become GONE.
        assertEquals(View.INVISIBLE, host.view(id, R.id.detailsFront).getVisibility());
    }

    @Test
    public void nameAndDateAreDrawnAsStored() {
        int id = host.place("4x4");
        // FORMAT_ID is set with a subquery, so the row points at whichever DATE_FORMAT entry has
        // the pattern EEEE.
        host.store(id, "CLOCK = 'ON', LABEL = 'Kitchen', LABEL_CAPS = 'UPPERCASE', LABEL_FONT = 'DejaVuSerif.ttf',"
                + " LABEL_COLOR = " + Color.RED + ", DATE = 'ON', DATE_LANG_ID = 'de', DATE_CAPS = 'LOWERCASE',"
                + " DATE_COLOR = " + Color.BLUE + ", FORMAT_ID = (select _id from DATE_FORMAT where FORMAT = 'EEEE')");

        // The label is expected in uppercase, drawn at size 30 in red with the stored font; sameAs
        // compares the bitmaps pixel for pixel.
        Bitmap name = AppUtils.renderTextBitmap(host.app, "KITCHEN", 30, Color.RED, "DejaVuSerif.ttf", "NONE");
        assertTrue(name.sameAs(host.image(id, R.id.clockName)));
        // The weekday is formatted in German for DATE_LANG_ID 'de' and lowercased for DATE_CAPS,
        // then drawn at size 35 in blue with no font name.
        String weekday = new SimpleDateFormat("EEEE", Locale.GERMAN).format(new Date()).toLowerCase();
        Bitmap date = AppUtils.renderTextBitmap(host.app, weekday, 35, Color.BLUE, "", "NONE");
        assertTrue(date.sameAs(host.image(id, R.id.dateName)));

        host.store(id, "CLOCK = 'OFF', DATE = 'OFF'");
        assertEquals(View.GONE, host.view(id, R.id.clockName).getVisibility());
        assertEquals(View.GONE, host.view(id, R.id.dateName).getVisibility());
    }

    @Test
    public void backplateFillsTheWidgetInItsColour() {
        // Placed at 110x110 dp, so the backplate bitmap should be dpToPx(110) pixels wide.
        int id = host.place("2x2", 110, 110);
        host.store(id, "BG = 'ON', BG_ALPHA = 50, BKP_COLOR = " + Color.BLUE);

        Bitmap plate = host.image(id, R.id.analogClockFace);
        assertEquals(AppUtils.dpToPx(host.app, 110), plate.getWidth());
        // BG_ALPHA 50 gives alpha 128 on pure blue; pixel (1, 1) lies inside the plate.
        assertEquals(Color.argb(128, 0, 0, 255), plate.getPixel(1, 1));

        host.store(id, "BG = 'OFF'");
        // With BG off the plate is fully transparent, so the corner pixel is 0.
        assertEquals(0, host.image(id, R.id.analogClockFace).getPixel(0, 0));
    }
}

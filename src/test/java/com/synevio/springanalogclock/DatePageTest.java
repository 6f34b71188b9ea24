/*
 * Tests the widget's date settings page. setUp places a 4x4 widget and taps it to open its
 * settings activity. Each test clicks a row, makes a choice in the dialog that opens and confirms
 * with OK, then checks three things: the value stored for the widget, the row's summary text and
 * the date the widget draws. The helpers call host.settle after each click so that saving and
 * redrawing finish before any assertion. Expected dates are formatted from the current time, so
 * they follow the day the test runs.
 */
package com.synevio.springanalogclock;

import static com.synevio.springanalogclock.WidgetHost.summary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.flask.pickacolor.ColorPickerView;
import com.jalriria.customviews.CustomViewCheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.ColorPalettes;
import unnamed.WidgetSettings;

/**
 * The settings screen's date page, opened by a tap on the widget.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DatePageTest {
    /**
     * The rows that the date on/off switch enables and disables; the language row is not among
     * them, so the enabled-state checks skip it.
     */
    private static final int[] ROWS = {R.id.dateFormatView, R.id.dateFontView, R.id.dateStyleView, R.id.dateColorView, R.id.opacityView};

    /**
     * The host holds the placed widget and its stored settings, and id names that widget.
     */
    private WidgetHost host;
    private int id;
    /**
     * The activity opened by tapping the widget; tests that store values first tap again to
     * replace it, since the rows show what was stored when the screen opened.
     */
    private TabSettingsActivity settings;

    @Before
    public void setUp() {
        host = new WidgetHost();
        id = host.place("4x4");
        settings = host.tap(id);
    }

    private View row(int rowId) {
        return settings.findViewById(rowId);
    }

    /**
     * Returns the most recent dialog, so the row's click must open one for the caller to get the
     * right dialog.
     */
    private Dialog open(int rowId) {
        row(rowId).performClick();
        host.settle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Settling here lets the save and the widget redraw finish before the caller reads stored
     * values or images.
     */
    private void ok(Dialog dialog) {
        dialog.findViewById(R.id.llOk).performClick();
        host.settle();
    }

    /**
     * Child i of this list is option i, which is how the tests map a list index to an entry of
     * getDateFormats or getFontNames.
     */
    private static ViewGroup list(Dialog dialog) {
        return dialog.findViewById(R.id.customRadioButtonList);
    }

    /**
     * Renders the text at size 35 with the same colour and font the widget should use and compares
     * pixels with the widget's dateName image, so text, colour, font and alpha must all match.
     */
    private boolean drawsDate(String text, int color, String font) {
        return AppUtils.renderTextBitmap(host.app, text, 35, color, font, "NONE").sameAs(host.image(id, R.id.dateName));
    }

    /**
     * The result can differ from the widget's own text if the day changes between the two format
     * calls.
     */
    private static String today(String pattern, String language) {
        return new SimpleDateFormat(pattern, new Locale(language)).format(new Date());
    }

    @Test
    public void formatsAndALanguageFoundBySearchAreStoredAndDrawn() {
        // The test assumes the dialog lists the formats in this list's order, so a child index is
        // also an index into it.
        ArrayList<WidgetSettings.DateFormat> formats = ColorPalettes.getInstance(host.app).getDateFormats();
        Dialog dialog = open(R.id.dateFormatView);
        list(dialog).getChildAt(0).performClick();
        ok(dialog);
        // The first format is the system one; its summary wraps the system short date in
        // parentheses after the systems_default string.
        assertEquals("System", formats.get(0).getPattern());
        assertEquals(formats.get(0).getKey(), host.stored(id, "FORMAT_ID"));
        String system = android.text.format.DateFormat.getDateFormat(host.app).format(new Date());
        assertEquals(host.app.getString(R.string.systems_default) + " (" + system + ")", summary(row(R.id.dateFormatView)));
        assertTrue(drawsDate(system, Color.WHITE, ""));

        // Searches for the index of this pattern; if no format has it, the loop runs past the end
        // and get throws.
        int weekdayAndDay = 0;
        while (!formats.get(weekdayAndDay).getPattern().equals("EEEE, d MMMM")) {
            weekdayAndDay++;
        }
        dialog = open(R.id.dateFormatView);
        list(dialog).getChildAt(weekdayAndDay).performClick();
        ok(dialog);
        assertEquals(formats.get(weekdayAndDay).getKey(), host.stored(id, "FORMAT_ID"));
        // No language has been chosen yet, so the expected text is formatted in English.
        assertEquals(today("EEEE, d MMMM", "en"), summary(row(R.id.dateFormatView)));
        assertTrue(drawsDate(today("EEEE, d MMMM", "en"), Color.WHITE, ""));

        // Typing "deut" filters the list; each child that is still visible is clicked, and the
        // test expects only the German entry to remain.
        dialog = open(R.id.dateLanguageView);
        ((EditText) dialog.findViewById(R.id.etSearch)).setText("deut");
        ViewGroup languages = list(dialog);
        for (int i = 0; i < languages.getChildCount(); i++) {
            if (languages.getChildAt(i).getVisibility() == View.VISIBLE) {
                languages.getChildAt(i).performClick();
            }
        }
        ok(dialog);
        // The language is stored as a code and a display name, and the format row and the drawn
        // date switch to German with the same pattern.
        assertEquals("de", host.stored(id, "DATE_LANG_ID"));
        assertEquals("Deutsch", host.stored(id, "DATE_LANG"));
        assertEquals("Deutsch", summary(row(R.id.dateLanguageView)));
        assertEquals(today("EEEE, d MMMM", "de"), summary(row(R.id.dateFormatView)));
        assertTrue(drawsDate(today("EEEE, d MMMM", "de"), Color.WHITE, ""));
    }

    @Test
    public void fontStyleColourAndOpacityAreStoredAndDrawn() {
        // A fresh widget is expected to use this pattern in English when no format has been
        // chosen.
        String date = today("EEEE, MMMM d", "en");
        // Index 2 here must match child 2 of the font dialog's list.
        String font = AppUtils.getFontNames(host.app)[2];
        Dialog dialog = open(R.id.dateFontView);
        list(dialog).getChildAt(2).performClick();
        ok(dialog);
        assertEquals(font, host.stored(id, "DATE_FONT"));
        assertTrue(drawsDate(date, Color.WHITE, font));

        dialog = open(R.id.dateStyleView);
        list(dialog).getChildAt(1).performClick();
        ok(dialog);
        // Option 1 is uppercase; from then on the format row, the font row and the drawing all
        // show the uppercased date.
        date = date.toUpperCase();
        assertEquals("UPPERCASE", host.stored(id, "DATE_CAPS"));
        assertEquals("Uppercase", summary(row(R.id.dateStyleView)));
        assertEquals(date, summary(row(R.id.dateFormatView)));
        assertEquals(date, summary(row(R.id.dateFontView)));
        assertTrue(drawsDate(date, Color.WHITE, font));

        dialog = open(R.id.dateColorView);
        ColorPickerView picker = dialog.findViewById(R.id.color_picker_view);
        // A single touch at two-thirds of the width and half the height picks a colour; the test
        // only requires that the colour is not white. It is stored as the decimal string of its
        // int value.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() * 2 / 3f, picker.getHeight() / 2f, 0));
        int picked = picker.getSelectedColor();
        assertNotEquals(Color.WHITE, picked);
        ok(dialog);
        assertEquals(String.valueOf(picked), host.stored(id, "DATE_COLOR"));
        assertTrue(drawsDate(date, picked, font));

        dialog = open(R.id.opacityView);
        ((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(40);
        ok(dialog);
        // 40% of 255 is 102, which replaces the alpha byte; for example 0xFF3366CC becomes
        // 0x663366CC.
        int faded = (picked & 0xFFFFFF) | (102 << 24);
        assertEquals("40", host.stored(id, "DATE_ALPHA"));
        // Opacity rewrites DATE_COLOR itself, so the stored colour carries the alpha as well as
        // DATE_ALPHA.
        assertEquals(String.valueOf(faded), host.stored(id, "DATE_COLOR"));
        assertEquals("40%", summary(row(R.id.opacityView)));
        assertTrue(drawsDate(date, faded, font));
    }

    @Test
    public void okWithNoLanguageChosenKeepsTheDefaultLanguage() {
        // Sets both language fields to 'NONE', then taps again so that the screen reads them.
        host.store(id, "DATE_LANG_ID = 'NONE', DATE_LANG = 'NONE'");
        settings = host.tap(id);
        // Confirming without picking a language must store the device's default language code and
        // its name.
        ok(open(R.id.dateLanguageView));
        assertEquals(Locale.getDefault().getLanguage(), host.stored(id, "DATE_LANG_ID"));
        assertEquals(AppUtils.getLanguageName(Locale.getDefault().getLanguage()), host.stored(id, "DATE_LANG"));
        assertEquals(host.stored(id, "DATE_LANG"), summary(row(R.id.dateLanguageView)));
    }

    @Test
    public void rowsShowTheStoredDateSettings() {
        // The values are stored before the tap, so the screen must show them without any clicks;
        // DATE_ALPHA is stored unquoted, as a number.
        host.store(id, "DATE = 'OFF', DATE_LANG_ID = 'de', DATE_LANG = 'Deutsch', DATE_CAPS = 'UPPERCASE', DATE_ALPHA = 60");
        settings = host.tap(id);
        // The date tab's click must show the "date" fragment and hide the "clock" one.
        settings.findViewById(R.id.tabDate).performClick();
        host.settle();
        assertTrue(settings.getFragmentManager().findFragmentByTag("date").isVisible());
        assertFalse(settings.getFragmentManager().findFragmentByTag("clock").isVisible());

        // The default pattern is formatted in German and uppercased, matching the stored
        // DATE_LANG_ID and DATE_CAPS.
        assertEquals(today("EEEE, MMMM d", "de").toUpperCase(), summary(row(R.id.dateFormatView)));
        assertEquals("Deutsch", summary(row(R.id.dateLanguageView)));
        assertEquals("Uppercase", summary(row(R.id.dateStyleView)));
        assertEquals("60%", summary(row(R.id.opacityView)));
        // With DATE stored as 'OFF', the switch is unchecked and every row in ROWS is disabled.
        assertFalse(((CustomViewCheckBox) row(R.id.enableDateCheckBox)).isChecked());
        for (int rowId : ROWS) {
            assertFalse(row(rowId).isEnabled());
        }
    }

    @Test
    public void switchingTheDateOffDisablesItsRowsAndHidesTheDate() {
        // The date starts on for a fresh widget; the first click stores OFF and hides dateName
        // with GONE, and the second click undoes both.
        row(R.id.enableDateCheckBox).performClick();
        host.settle();
        assertEquals("OFF", host.stored(id, "DATE"));
        assertEquals(View.GONE, host.view(id, R.id.dateName).getVisibility());
        for (int rowId : ROWS) {
            assertFalse(row(rowId).isEnabled());
        }

        row(R.id.enableDateCheckBox).performClick();
        host.settle();
        assertEquals("ON", host.stored(id, "DATE"));
        assertEquals(View.VISIBLE, host.view(id, R.id.dateName).getVisibility());
        for (int rowId : ROWS) {
            assertTrue(row(rowId).isEnabled());
        }
    }
}

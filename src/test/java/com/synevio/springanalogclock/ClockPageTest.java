/*
 * Drives the clock page of the settings screen under Robolectric with native graphics, through a
 * WidgetHost that places widgets, opens settings by tapping them, writes and reads a widget's
 * stored columns and returns rendered widget images. Each test starts with one placed 4x4 widget,
 * opens its page, works a row or its dialog and lets the host settle. It then checks the stored
 * column, the row's summary and the pixels drawn. Dialog helpers click, settle and take the latest
 * dialog, so a test works on the dialog its click opened. The last two tests open the page with no
 * widget id, so edits go to the defaults.
 */
package com.synevio.springanalogclock;

import static com.synevio.springanalogclock.WidgetHost.summary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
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

import java.time.Duration;
import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.ColorPalettes;
import unnamed.ColorSettings;

/**
 * The settings screen's clock page, opened by a tap on the widget.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockPageTest {
    private WidgetHost host;
    private int id;
    /**
     * Set by each test to the screen under test; row looks views up in it, so a new tap replaces
     * the screen the rows come from.
     */
    private TabSettingsActivity settings;

    @Before
    public void setUp() {
        host = new WidgetHost();
        id = host.place("4x4");
    }

    private View row(int rowId) {
        return settings.findViewById(rowId);
    }

    private Dialog open(int rowId) {
        row(rowId).performClick();
        // Settling after the click lets the dialog show before it is fetched as the latest one.
        host.settle();
        return ShadowDialog.getLatestDialog();
    }

    private void press(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        host.settle();
    }

    private void ok(Dialog dialog) {
        press(dialog, R.id.custom_dialog_ok_button);
    }

    /**
     * Clicks the radio child at index, in list order: for the name style, index 1 is Uppercase.
     */
    private static void choose(Dialog dialog, int index) {
        ((ViewGroup) dialog.findViewById(R.id.custom_dialog_radio_list)).getChildAt(index).performClick();
    }

    /**
     * Sets the progress as a drag would; the bar's value is the opacity percent.
     */
    private static void slide(Dialog dialog, int percent) {
        ((SeekBar) dialog.findViewById(R.id.custom_dialog_seek_bar)).setProgress(percent);
    }

    private boolean drawsName(String text, int color, String font) {
        // Renders the expected text at size 30 with caps NONE, so any casing must already be in
        // text, and compares its pixels with the widget's clockName image.
        return AppUtils.renderTextBitmap(host.app, text, 30, color, font, "NONE").sameAs(host.image(id, R.id.clockName));
    }

    @Test
    public void rowsShowTheTappedWidgetsStoredValues() {
        // The colour at index 3 of the day palette, stored by id below.
        ColorSettings night = ColorPalettes.getInstance(host.app).getDayColors().get(3);
        host.store(id, "LABEL = 'Kitchen', LABEL_CAPS = 'UPPERCASE', LABEL_ALPHA = 40, SECOND_HAND = 'ON',"
                + " AUTO_COLOR = 'OFF', ALPHA = 70, COLOR_ID = " + night.getId());
        // The tap opens settings for this widget, whose rows read the values just stored.
        settings = host.tap(id);

        assertEquals("Kitchen", summary(row(R.id.clock_options_name_row)));
        assertEquals("Uppercase", summary(row(R.id.clock_options_name_style_row)));
        assertEquals("40%", summary(row(R.id.clock_options_name_opacity_row)));
        // The font row previews the name in its stored caps, hence KITCHEN.
        assertEquals("KITCHEN", summary(row(R.id.clock_options_name_font_row)));
        assertTrue(((CustomViewCheckBox) row(R.id.clock_options_second_hand_row)).isChecked());
        assertFalse(((CustomViewCheckBox) row(R.id.clock_options_auto_color_row)).isChecked());
        assertEquals(night.getName(), summary(row(R.id.clock_options_clock_color_row)));
        assertTrue(row(R.id.clock_options_clock_color_row).isEnabled());
        assertEquals("70%", summary(row(R.id.clock_options_clock_opacity_row)));
        // With no birthday stored, the countdown row is disabled.
        assertFalse(row(R.id.clock_options_set_birthday_countdown_row).isEnabled());
        assertEquals(View.GONE, row(R.id.clock_options_promo).getVisibility());
    }

    @Test
    public void nameTextStyleAndFontAreStoredAndDrawn() {
        settings = host.tap(id);
        Dialog dialog = open(R.id.clock_options_name_row);
        ((EditText) dialog.findViewById(R.id.custom_dialog_edit_text)).setText("Kitchen");
        ok(dialog);
        assertEquals("Kitchen", host.stored(id, "LABEL"));
        assertEquals("Kitchen", summary(row(R.id.clock_options_name_row)));
        // A new name is drawn in the default white colour.
        assertTrue(drawsName("Kitchen", Color.WHITE, ""));

        dialog = open(R.id.clock_options_name_style_row);
        choose(dialog, 1);
        ok(dialog);
        assertEquals("UPPERCASE", host.stored(id, "LABEL_CAPS"));
        assertEquals("Uppercase", summary(row(R.id.clock_options_name_style_row)));
        assertTrue(drawsName("KITCHEN", Color.WHITE, ""));

        // Font index 2 of the app's font names is the one chosen below.
        String font = AppUtils.getFontNames(host.app)[2];
        dialog = open(R.id.clock_options_name_font_row);
        choose(dialog, 2);
        ok(dialog);
        assertEquals(font, host.stored(id, "LABEL_FONT"));
        assertTrue(drawsName("KITCHEN", Color.WHITE, font));
    }

    @Test
    public void nameColourOpacityAndSwitchAreStoredAndDrawn() {
        settings = host.tap(id);
        Dialog dialog = open(R.id.clock_options_name_color_row);
        ColorPickerView picker = dialog.findViewById(R.id.custom_dialog_color_picker);
        // A touch a third across and halfway down picks a colour; it must differ from the default
        // white so that the change can be seen.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, picker.getHeight() / 2f, 0));
        int picked = picker.getSelectedColor();
        assertNotEquals(Color.WHITE, picked);
        ok(dialog);
        assertEquals(String.valueOf(picked), host.stored(id, "LABEL_COLOR"));
        assertTrue(drawsName("My Clock", picked, ""));

        dialog = open(R.id.clock_options_name_opacity_row);
        slide(dialog, 40);
        ok(dialog);
        // 40% is alpha 102, since 40 * 255 / 100 = 102; the picked RGB keeps its low 24 bits, so
        // 0xFF336699 becomes 0x66336699.
        int faded = (picked & 0xFFFFFF) | (102 << 24);
        assertEquals("40", host.stored(id, "LABEL_ALPHA"));
        // Setting the opacity also rewrites LABEL_COLOR with the new alpha byte.
        assertEquals(String.valueOf(faded), host.stored(id, "LABEL_COLOR"));
        assertEquals("40%", summary(row(R.id.clock_options_name_opacity_row)));
        assertTrue(drawsName("My Clock", faded, ""));

        // The name switch row toggles CLOCK to OFF; the name view is then hidden and the name row
        // disabled.
        row(R.id.clock_options_name_enabled_row).performClick();
        host.settle();
        assertEquals("OFF", host.stored(id, "CLOCK"));
        assertEquals(View.GONE, host.view(id, R.id.clockName).getVisibility());
        assertFalse(row(R.id.clock_options_name_row).isEnabled());
    }

    @Test
    public void dialColourAutoColourAndOpacityAreStoredAndDrawn() {
        settings = host.tap(id);
        // Auto colour starts on, so one click turns it off and enables the colour row.
        row(R.id.clock_options_auto_color_row).performClick();
        host.settle();
        assertEquals("OFF", host.stored(id, "AUTO_COLOR"));
        assertTrue(row(R.id.clock_options_clock_color_row).isEnabled());

        // a colour other than the one auto colour takes now
        ArrayList<ColorSettings> colors = ColorPalettes.getInstance(host.app).getDayColors();
        // Two places past the palette entry auto colour uses now, wrapping at the end: with four
        // colours and current index 3, index 1 is taken.
        ColorSettings other = colors.get((SWUpdateService.getCurrentOption(colors).getIndex() + 2) % colors.size());
        Dialog dialog = open(R.id.clock_options_clock_color_row);
        choose(dialog, other.getIndex());
        ok(dialog);
        assertEquals(String.valueOf(other.getId()), host.stored(id, "COLOR_ID"));
        assertEquals(other.getName(), summary(row(R.id.clock_options_clock_color_row)));

        dialog = open(R.id.clock_options_clock_opacity_row);
        slide(dialog, 40);
        ok(dialog);
        assertEquals("40", host.stored(id, "ALPHA"));
        assertEquals("40%", summary(row(R.id.clock_options_clock_opacity_row)));
        // ALPHA 40 means alpha 102, checked within 2 at a pixel half across and three quarters
        // down, along with the chosen colour's hue within 1.5 degrees.
        Bitmap dial = host.image(id, R.id.detailsBack);
        float[] hsv = new float[3];
        int pixel = dial.getPixel(dial.getWidth() / 2, dial.getHeight() * 3 / 4);
        Color.colorToHSV(pixel, hsv);
        assertEquals(other.getHue(), hsv[0], 1.5);
        assertEquals(102, Color.alpha(pixel), 2);
    }

    @Test
    public void secondHandIsStoredAndTicks() {
        settings = host.tap(id);
        row(R.id.clock_options_second_hand_row).performClick();
        host.settle();
        assertEquals("ON", host.stored(id, "SECOND_HAND"));
        // Turning the second hand on shows the detailsFront layer.
        assertEquals(View.VISIBLE, host.view(id, R.id.detailsFront).getVisibility());
        Bitmap hand = host.image(id, R.id.detailsFront);
        // Running the main-thread work due over the next two seconds must change the hand image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(hand.sameAs(host.image(id, R.id.detailsFront)));

        row(R.id.clock_options_second_hand_row).performClick();
        host.settle();
        assertEquals("OFF", host.stored(id, "SECOND_HAND"));
        // Off hides the layer as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, host.view(id, R.id.detailsFront).getVisibility());
    }

    @Test
    public void cancelStoresNothing() {
        settings = host.tap(id);
        Bitmap name = host.image(id, R.id.clockName);
        Dialog dialog = open(R.id.clock_options_name_row);
        ((EditText) dialog.findViewById(R.id.custom_dialog_edit_text)).setText("Garage");
        press(dialog, R.id.custom_dialog_cancel_button);
        dialog = open(R.id.clock_options_clock_opacity_row);
        slide(dialog, 10);
        press(dialog, R.id.custom_dialog_cancel_button);

        // A null _id shows no row was written for the widget.
        assertNull(host.stored(id, "_id"));
        assertEquals("My Clock", summary(row(R.id.clock_options_name_row)));
        assertEquals("100%", summary(row(R.id.clock_options_clock_opacity_row)));
        // The very same Bitmap object means the name was not redrawn.
        assertSame(name, host.image(id, R.id.clockName));
    }

    @Test
    public void nameDialogOpensOnceAndStillOpensAfterBack() {
        settings = host.tap(id);
        Dialog dialog = open(R.id.clock_options_name_row);
        // A second click while the dialog is up yields the same dialog, not a new one.
        assertSame(dialog, open(R.id.clock_options_name_row));

        dialog.onBackPressed();
        // Back dismisses it, and the row then opens a showing dialog again.
        assertTrue(open(R.id.clock_options_name_row).isShowing());
    }

    @Test
    public void birthdayIsStoredAndBroadcastAndEnablesTheCountdown() {
        settings = host.tap(id);
        DatePickerDialog dialog = (DatePickerDialog) open(R.id.clock_options_birthday_row);
        // Month is zero-based, so 2 is March, as the stored prefs and the summary show.
        dialog.updateDate(1990, 2, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();

        SharedPreferences prefs = host.app.getSharedPreferences("PrefsForWidget", Context.MODE_PRIVATE);
        assertEquals(1990, prefs.getInt("BirthdayYear", 0));
        assertEquals(2, prefs.getInt("BirthdayMon", 0));
        assertEquals(5, prefs.getInt("BirthdayDay", 0));
        assertEquals("Monday, March 5 1990", summary(row(R.id.clock_options_birthday_row)));
        boolean broadcast = false;
        for (Intent intent : shadowOf(host.app).getBroadcastIntents()) {
            // Any broadcast with the birthday action counts.
            broadcast |= "com.synevio.springanalogclock.HAPPY_BIRTHDAY".equals(intent.getAction());
        }
        assertTrue(broadcast);

        View countdown = row(R.id.clock_options_set_birthday_countdown_row);
        assertTrue(countdown.isEnabled());
        // Once a birthday is stored, the countdown row opens BirthdayActivity.
        countdown.performClick();
        assertEquals(BirthdayActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareWallpaperAndAlarmRowsOpenTheirScreens() {
        settings = host.tap(id);
        row(R.id.clock_options_share_row).performClick();
        assertEquals(SharingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        row(R.id.clock_options_wallpaper_promo).performClick();
        Intent wallpapers = shadowOf(settings).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), wallpapers.getComponent().getClassName());
        // The wallpaper screen is asked to show its back button.
        assertTrue(wallpapers.getBooleanExtra("ShowBackButton", false));
        row(R.id.clock_options_promo_download_alarm_row).performClick();
        // Without the alarm app, its row opens the market page for that package.
        assertEquals(AppUtils.getMarketUrl("com.limitlessapps.alarmclock"), shadowOf(settings).getNextStartedActivity().getDataString());

        // with the alarm app installed its row is gone
        PackageInfo alarmApp = new PackageInfo();
        alarmApp.packageName = "com.limitlessapps.alarmclock";
        shadowOf(host.app.getPackageManager()).installPackage(alarmApp);
        // After the package is installed, a new tap rebuilds the page, which now hides the row.
        settings = host.tap(id);
        assertEquals(View.GONE, row(R.id.clock_options_promo_download_alarm_row).getVisibility());
    }

    @Test
    public void defaultsSavedWithoutWidgetIdRedrawAWidgetThatFollowsThem() {
        // No widget id is passed, so the page edits the defaults; the placed widget has no row of
        // its own and is redrawn from them.
        settings = host.openSettings(new Intent(host.app, SplashSettingsActivity.class));
        Dialog dialog = open(R.id.clock_options_name_row);
        ((EditText) dialog.findViewById(R.id.custom_dialog_edit_text)).setText("Porch");
        ok(dialog);
        assertTrue(drawsName("Porch", Color.WHITE, ""));
    }

    @Test
    public void withoutWidgetIdTheDefaultsChange() {
        settings = host.openSettings(new Intent(host.app, SplashSettingsActivity.class));
        Dialog dialog = open(R.id.clock_options_name_row);
        ((EditText) dialog.findViewById(R.id.custom_dialog_edit_text)).setText("Hall");
        ok(dialog);
        // Id 0 reads the defaults; the widget itself still has no LABEL.
        assertEquals("Hall", host.stored(0, "LABEL"));
        assertNull(host.stored(id, "LABEL"));
        // A widget placed after the change starts from the new defaults.
        id = host.place("4x4");
        assertTrue(drawsName("Hall", Color.WHITE, ""));

        // a widget saved as default changes its own row and the defaults
        host.store(id, "SAVE_DEFAULT = 'ON'");
        settings = host.tap(id);
        dialog = open(R.id.clock_options_clock_opacity_row);
        slide(dialog, 30);
        ok(dialog);
        assertEquals("30", host.stored(id, "ALPHA"));
        assertEquals("30", host.stored(0, "ALPHA"));
    }
}

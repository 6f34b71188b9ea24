/*
 * Tests the redraws driven by time. WidgetHost places the widgets, and settings activities built
 * with the extras a widget tap gives switch the second hand on or off. Ticking is seen as delayed
 * tasks on the main looper, and drawn images are compared with expected bitmaps. Alarms are read
 * from the shadow AlarmManager and told apart by request code or action. Tests that change the
 * default time zone rely on @After to restore the zone saved when the test object was made.
 */
package com.synevio.springanalogclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.PowerManager;
import android.text.format.Time;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

import unnamed.BitmapDecoder;
import unnamed.BitmapUtils;
import unnamed.ColorPalettes;
import unnamed.ColorSettings;

/**
 * The second hand ticks; scheduled, system and boot broadcasts redraw the widget.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TickingAndAlarmsTest {
    /**
     * One day in milliseconds, which is the expected repeat interval and the window for trigger
     * times.
     */
    private static final long DAY = 86400000L;
    /**
     * Read when the test object is constructed, so it is the zone in force before the test changes
     * anything.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private WidgetHost host;

    @Before
    public void setUp() {
        host = new WidgetHost();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * A GMT zone whose local hour is now the given one.
     */
    private static TimeZone zoneAt(int hour) {
        // The offset puts the current GMT hour at the wanted hour. For example, at 20:00 GMT, hour
        // 3 gives floorMod(-17, 24) = 7, so GMT+7, and hour 13 gives 17, which is above 14 and
        // becomes GMT-7. Minutes are not adjusted.
        int offset = Math.floorMod(hour - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY), 24);
        return TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset));
    }

    /**
     * The settings screen of the widget, as its tap opens it.
     */
    private TabSettingsActivity settings(int appWidgetId, String size) {
        // Only create() runs, which the tests rely on as enough to call setSecondHandEnabled.
        Intent intent = new Intent(host.app, TabSettingsActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra("EXTRA_WIDGET_TYPE", size);
        return Robolectric.buildActivity(TabSettingsActivity.class, intent).create().get();
    }

    /**
     * Idles first so that pending work runs; the test counts as ticking only while a delayed task
     * is still scheduled, with Duration.ZERO taken to mean none.
     */
    private static boolean ticking() {
        shadowOf(Looper.getMainLooper()).idle();
        return !Duration.ZERO.equals(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * Samples the pixel at the middle of the width and three quarters of the height, and returns
     * its hue in degrees.
     */
    private static float hueOf(Bitmap dial) {
        float[] hsv = new float[3];
        Color.colorToHSV(dial.getPixel(dial.getWidth() / 2, dial.getHeight() * 3 / 4), hsv);
        return hsv[0];
    }

    @Test
    public void secondHandIsRedrawnAtEachNewSecond() {
        int id = host.place("4x4");
        settings(id, "4x4").setSecondHandEnabled(true);
        host.settle();
        // The 4x4 second hand, not yet rotated, used to build the expected images.
        Bitmap axis = BitmapDecoder.decodeResource(host.app.getResources(), R.drawable.widget_axis_4x4, null);

        for (int i = 0; i < 3; i++) {
            Bitmap before = host.image(id, R.id.detailsFront);
            // Runs the looper up to the next tick; the hand drawn must differ from before and
            // match the axis turned 6 degrees per second, one second after the time read next, so
            // second 14 expects 15 * 6 = 90 degrees.
            shadowOf(Looper.getMainLooper()).runToNextTask();
            Time now = new Time();
            now.setToNow();
            Bitmap shown = host.image(id, R.id.detailsFront);
            assertNotEquals(before, shown);
            assertTrue("second " + now.second, BitmapUtils.rotate(axis, (now.second + 1) * 6f).sameAs(shown));
        }

        // While the screen is off the ticks go on, but redraw nothing.
        shadowOf((PowerManager) host.app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        // With the screen off the tick still runs, and assertSame checks that the very same Bitmap
        // object is still shown, so nothing was redrawn.
        Bitmap shown = host.image(id, R.id.detailsFront);
        shadowOf(Looper.getMainLooper()).runToNextTask();
        assertSame(shown, host.image(id, R.id.detailsFront));
    }

    @Test
    public void tickingRunsOnlyWhileAWidgetShowsItsSecondHand() {
        int first = host.place("4x4");
        int second = host.place("2x2", 110, 110);
        // Placing widgets alone schedules no ticks.
        assertFalse(ticking());

        TabSettingsActivity firstSettings = settings(first, "4x4");
        firstSettings.setSecondHandEnabled(true);
        assertTrue(ticking());
        firstSettings.setSecondHandEnabled(false);
        assertFalse(ticking());

        firstSettings.setSecondHandEnabled(true);
        settings(second, "2x2").setSecondHandEnabled(true);
        // Removing the first widget leaves the second one's hand, so ticking goes on until both
        // are gone.
        host.remove(first);
        assertTrue(ticking());
        host.remove(second);
        assertFalse(ticking());
    }

    @Test
    public void itsTimeAlarmAtOnePmRedrawsAnAutoColourDialInDaylight() throws Exception {
        // The test expects entry 3 of these colours at 03:00 and entry 1 at 13:00, compared within
        // 1.5 degrees of hue.
        ArrayList<ColorSettings> day = ColorPalettes.getInstance(host.app).getDayColors();
        TimeZone.setDefault(zoneAt(3));
        int id = host.place("3x3");
        // Auto colour is turned on after placing, and the dial image is expected to show the 03:00
        // colour.
        host.store(id, "AUTO_COLOR = 'ON'");
        assertEquals(day.get(3).getHue(), hueOf(host.image(id, R.id.detailsBack)), 1.5);

        TimeZone.setDefault(zoneAt(13));
        // The alarm wakes the device, but not its screen.
        shadowOf((PowerManager) host.app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        // Sends only the alarms whose pending intent has request code 1, then settles so that the
        // redraw finishes.
        for (ScheduledAlarm alarm : alarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == 1) {
                alarm.operation.send();
            }
        }
        host.settle();
        assertEquals(day.get(1).getHue(), hueOf(host.image(id, R.id.detailsBack)), 1.5);
    }

    /**
     * The ITS_TIME alarms at 6, 12, 19 and 22 h, next to come, and, due at once and then daily, the
     * date check (ITS_TIME) at 00:00:05 and the birthday check at midnight.
     */
    private void assertAlarmsInTheDefaultZone() {
        long now = System.currentTimeMillis();
        TreeSet<Integer> hours = new TreeSet<>();
        List<ScheduledAlarm> alarms = alarms();
        // Six alarms are expected: four for the hours and two at midnight.
        assertEquals(6, alarms.size());
        for (ScheduledAlarm alarm : alarms) {
            PendingIntent operation = alarm.operation;
            String action = shadowOf(operation).getSavedIntent().getAction();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(DAY, alarm.getIntervalMs());
            assertEquals(0, at.get(Calendar.MINUTE));
            // The birthday alarm and request code 10101 are the midnight ones; the ITS_TIME one of
            // these is at second 5 and the birthday one at second 0.
            if (action.equals("com.synevio.springanalogclock.HAPPY_BIRTHDAY") || shadowOf(operation).getRequestCode() == 10101) {
                assertEquals(0, at.get(Calendar.HOUR_OF_DAY));
                assertEquals(action.equals("com.synevio.springanalogclock.ITS_TIME") ? 5 : 0, at.get(Calendar.SECOND));
                // Past, so it fires at once (allowing for a run in the first seconds of the day).
                assertTrue(alarm.getTriggerAtMs() <= now + 6000 && alarm.getTriggerAtMs() > now - DAY);
            } else {
                // Every other alarm must be ITS_TIME at an exact hour within the next day; the
                // hours collected must be 6, 12, 19 and 22.
                assertEquals("com.synevio.springanalogclock.ITS_TIME", action);
                assertEquals(0, at.get(Calendar.SECOND));
                assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + DAY);
                hours.add(at.get(Calendar.HOUR_OF_DAY));
            }
        }
        assertEquals("[6, 12, 19, 22]", hours.toString());
    }

    @Test
    public void alarmsAreSetForTheirHoursAndSetAgainAfterAZoneChange() {
        assertAlarmsInTheDefaultZone();

        // 19800000 ms is 5.5 h, so the new zone always differs from the current one by a half-hour
        // shift, which moves every hour-based trigger.
        TimeZone.setDefault(TimeZone.getTimeZone(zone.getRawOffset() == 19800000 ? "GMT-03:30" : "GMT+05:30"));
        // After the broadcast and settle, all six alarms must be set again for the new zone.
        host.app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        host.settle();
        assertAlarmsInTheDefaultZone();
    }

    @Test
    public void bootStartsTheServiceOnlyWhenWidgetsExist() throws Exception {
        // As the system does after boot: the receiver the manifest names takes the broadcast.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Exactly one receiver in the manifest takes the boot broadcast; it is loaded by name and
        // a new instance receives each broadcast.
        List<ResolveInfo> receivers = host.app.getPackageManager().queryBroadcastReceivers(boot, 0);
        assertEquals(1, receivers.size());
        Class<?> receiver = Class.forName(receivers.get(0).activityInfo.name);

        ((BroadcastReceiver) receiver.getDeclaredConstructor().newInstance()).onReceive(host.app, boot);
        host.settle();
        // No widgets exist yet, so boot must start no service.
        assertNull(shadowOf(host.app).getNextStartedService());

        // Binding id 1 to the 4x4 provider makes a widget exist, so the next boot must start
        // SWUpdateService.
        host.widgets.bindAppWidgetId(1, new ComponentName(host.app, SWAppWidgetProvider4x4.class));
        ((BroadcastReceiver) receiver.getDeclaredConstructor().newInstance()).onReceive(host.app, boot);
        host.settle();
        assertEquals(SWUpdateService.class.getName(),
                shadowOf(host.app).getNextStartedService().getComponent().getClassName());
    }
}

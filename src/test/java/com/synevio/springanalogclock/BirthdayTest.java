/*
 * Drives the birthday feature under Robolectric. One helper stores a birthday in shared
 * preferences relative to today, another fires the HAPPY_BIRTHDAY alarm and collects the posted
 * notifications, and a third opens BirthdayActivity and reads its countdown. The tests check which
 * days post a reminder, that a reminder is not posted twice, that it opens the countdown, and what
 * the countdown shows when unset or passed.
 */
package com.synevio.springanalogclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;

import unnamed.AppUtils;

/**
 * The birthday reminder and the countdown screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Stores the birthday as the clock page does, in the given year, that many days from today.
     */
    private void storeBirthday(int year, int daysFromToday) {
        Calendar date = Calendar.getInstance();
        // Adding days rolls month and year, so 5 days from the 29th lands in the next month; only
        // month and day are taken from the shifted date.
        date.add(Calendar.DATE, daysFromToday);
        // Month is stored zero-based as Calendar gives it; commit writes at once, before any alarm
        // is fired.
        app.getSharedPreferences("PrefsForWidget", Context.MODE_PRIVATE).edit().putInt("BirthdayYear", year)
                .putInt("BirthdayMon", date.get(Calendar.MONTH)).putInt("BirthdayDay", date.get(Calendar.DAY_OF_MONTH))
                .commit();
    }

    /**
     * Fires the daily birthday alarm that the app sets on start.
     */
    private List<Notification> fireBirthdayAlarm() throws Exception {
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Only the alarm whose saved intent carries the birthday action is sent; the other
            // start-up alarms are left alone.
            if ("com.synevio.springanalogclock.HAPPY_BIRTHDAY".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarm.operation.send();
            }
        }
        // Sending queues the broadcast; idling the main looper delivers it, so the receiver has
        // posted before the notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(notifications).getAllNotifications();
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private String daysLeftShown(Intent intent) {
        BirthdayActivity screen = Robolectric.buildActivity(BirthdayActivity.class, intent).setup().get();
        return ((TextView) screen.findViewById(R.id.birthdayDaysLeft)).getText() + " "
                + ((TextView) screen.findViewById(R.id.birthdayDaysText)).getText();
    }

    @Test
    public void birthdayInFiveDaysIsRemindedOnceADayAndOpensTheCountdown() throws Exception {
        storeBirthday(1990, 5);

        List<Notification> posted = fireBirthdayAlarm();
        assertEquals(1, posted.size());
        assertEquals("5 " + app.getString(R.string.birthday_activity_notification_body_days), text(posted.get(0)));

        notifications.cancelAll();
        // Cancelled, then fired again the same day: nothing is posted a second time.
        assertEquals(0, fireBirthdayAlarm().size());

        // Sending the notification's intent records the started activity, whose intent then opens
        // the countdown screen.
        posted.get(0).contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BirthdayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5 " + app.getString(R.string.birthday_activity_days_left), daysLeftShown(opened));
    }

    @Test
    public void onlyTheReminderDaysOfAStoredBirthdayPost() throws Exception {
        assertEquals(0, fireBirthdayAlarm().size());

        storeBirthday(1990, 3);
        // Three days away posts nothing, while five days and the day itself each post one.
        assertEquals(0, fireBirthdayAlarm().size());

        storeBirthday(1990, 0);
        List<Notification> posted = fireBirthdayAlarm();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.birthday_activity_notification_body_today), text(posted.get(0)));
    }

    @Test
    public void countdownCountsToNextYearOncePassedAndSaysWhenUnset() {
        Intent countdown = new Intent(app, BirthdayActivity.class);
        // Unset, the days-left field is empty, hence the leading space before the text.
        assertEquals(" " + app.getString(R.string.birthday_activity_not_set), daysLeftShown(countdown));

        storeBirthday(1990, -1);
        Calendar today = Calendar.getInstance();
        Calendar next = Calendar.getInstance();
        // Yesterday's date moved a year on is the next birthday, and daysBetween from now to it is
        // the expected count.
        next.add(Calendar.DATE, -1);
        next.add(Calendar.YEAR, 1);
        assertEquals(AppUtils.daysBetween(today.getTime(), next.getTime()) + " "
                + app.getString(R.string.birthday_activity_days_left), daysLeftShown(countdown));
    }
}

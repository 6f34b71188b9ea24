package com.synevio.springanalogclock;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.util.Calendar;

import unnamed.AppUtils;

/**
 * Posts a reminder when the stored birthday is 10, 5 or 1 days away, or is today.
 */
public class SWHappyBirthdayReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // get birthday from shared preferences
        SharedPreferences sharedPreferences = context.getSharedPreferences("PrefsForWidget", Context.MODE_PRIVATE);

        // Year only marks whether a birthday is set. Month goes to Calendar.MONTH as is, so it
        // must be zero-based (0 = January).
        int year = sharedPreferences.getInt("BirthdayYear", 0);
        int month = sharedPreferences.getInt("BirthdayMon", 0);
        int day = sharedPreferences.getInt("BirthdayDay", 0);

        // if year, month, and day are all 0, then day is not set so we can bail out
        if (year == 0 && month == 0 && day == 0) {
            return;
        }

        // set calendar's date to birthday in the current year
        Calendar birthdayCal = Calendar.getInstance();
        birthdayCal.setTimeInMillis(System.currentTimeMillis()); // init calendar with current timestamp: today's day/time
        birthdayCal.set(Calendar.MONTH, month); // set calendar's month to birthday's month
        // Calendar is lenient by default, so a day past the month's end rolls forward; 29 February
        // in a non-leap year becomes 1 March.
        birthdayCal.set(Calendar.DAY_OF_MONTH, day); // set calendar's day to birthday's day
        birthdayCal.set(Calendar.HOUR_OF_DAY, 0); // set 0 hour
        birthdayCal.set(Calendar.MINUTE, 0); // set 0 minute
        birthdayCal.set(Calendar.SECOND, 0); // set 0 second
        birthdayCal.set(Calendar.MILLISECOND, 0); // set 0 millisecond

        // set calendar today's date
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis()); // init calendar with current timestamp: today's day/time
        today.set(Calendar.HOUR_OF_DAY, 0); // set 0 hour
        today.set(Calendar.MINUTE, 0); // set 0 minute
        today.set(Calendar.SECOND, 0); // set 0 second
        today.set(Calendar.MILLISECOND, 0); // set 0 millisecond

        // get difference in days between today + birthdayCal
        int difference = AppUtils.daysBetween(today.getTime(), birthdayCal.getTime());

        // if birthdayCal is before today
        if (difference < 0) {
            // the next birthday is next year: add one year, then calculate difference in days again
            birthdayCal.add(Calendar.YEAR, 1); // add to calendar one year
            // After one year is added the birthday is never before today, so difference is no
            // longer negative.
            difference = AppUtils.daysBetween(today.getTime(), birthdayCal.getTime());
        }

        // show notification if birthday day is 10, 5, 1 days away or today
        if (difference == 10 || difference == 5 || difference == 1 || difference == 0) {
            showBirthdayNotification(context, difference);
        }
    }

    /**
     * Posts at most one reminder per calendar day. The day is stored only after the notification
     * is issued.
     */
    private void showBirthdayNotification(Context context, int daysUntilBirthday) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PrefsForWidget", Context.MODE_PRIVATE);
        String showedToday = sharedPreferences.getString("BirthdayShowedDate", "");

        // notify at most once a day
        if (showedToday.equals(AppUtils.todayString())) {
            // A second alarm on the same day, such as one set again after a time change, is
            // ignored here.
            return;
        }

        String bodyText = "";

        if (daysUntilBirthday == 0) { // show text: it's birthday today
            bodyText = context.getString(R.string.birthday_activity_notification_body_today);
        } else if (daysUntilBirthday == 1) { // show text: it's birthday tomorrow
            bodyText = context.getString(R.string.birthday_activity_notification_body_tomorrow);
        } else { // show text: info about time until birthday
            bodyText = daysUntilBirthday + " " + context.getString(R.string.birthday_activity_notification_body_days);
        }

        Notification.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new Notification.Builder(context, "SW_CHANNEL");
        } else {
            mBuilder = new Notification.Builder(context);
        }
        mBuilder.setSmallIcon(R.drawable.ic_stat_birthday);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notification));
        mBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
        mBuilder.setContentText(bodyText);
        // Ongoing keeps it from being swiped away; auto cancel still removes it when tapped.
        mBuilder.setOngoing(true);
        mBuilder.setAutoCancel(true);
        mBuilder.setColor(context.getResources().getColor(R.color.notificationColor));
        mBuilder.setPriority(Notification.PRIORITY_HIGH);

        Intent notIntent = new Intent(context, BirthdayActivity.class);
        PendingIntent intent = PendingIntent.getActivity(context, 0, notIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(intent);

        // Get an instance of the NotificationManager service
        NotificationManager mNotifyMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Build the notification and issues it with notification manager.
        mNotifyMgr.notify(0, mBuilder.build());


        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("BirthdayShowedDate", AppUtils.todayString());
        // Commit writes synchronously, so the date is stored before the receiver returns.
        editor.commit();
    }
}

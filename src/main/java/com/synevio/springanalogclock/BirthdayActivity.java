/*
 * Shows how many days remain until the next birthday, using the month and day kept in the
 * PrefsForWidget preferences. If the year is 0, it shows a "not set" text and stops. Otherwise it
 * counts from today to the birthday's next occurrence through AppUtils.daysBetween.
 */
package com.synevio.springanalogclock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.AppUtils;

/**
 * Counts the days until the birthday stored by the clock page.
 */
public class BirthdayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday);

        SharedPreferences prefs = getSharedPreferences("PrefsForWidget", Context.MODE_PRIVATE);
        TextView daysLeft = (TextView) findViewById(R.id.birthdayDaysLeft);
        TextView daysText = (TextView) findViewById(R.id.birthdayDaysText);

        // As in SWHappyBirthdayReceiver, only the year tells whether a birthday is stored.
        if (prefs.getInt("BirthdayYear", 0) == 0) {
            daysText.setText(R.string.birthday_activity_not_set);
            return;
        }

        // Both dates are set to midnight, so the count compares whole days and ignores the time of
        // day.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar birthday = (Calendar) today.clone();
        // BirthdayMon is passed straight to Calendar.MONTH, which counts January as 0.
        birthday.set(Calendar.MONTH, prefs.getInt("BirthdayMon", 0));
        birthday.set(Calendar.DAY_OF_MONTH, prefs.getInt("BirthdayDay", 0));
        // If the birthday has already passed, it moves to next year. For example, with today 10
        // March and a birthday on 5 March, the birthday becomes 5 March of next year. A birthday
        // that falls today is not before today, so it stays in this year.
        if (birthday.before(today)) {
            birthday.add(Calendar.YEAR, 1);
        }

        daysLeft.setText(String.valueOf(AppUtils.daysBetween(today.getTime(), birthday.getTime())));
        daysText.setText(R.string.birthday_activity_days_left);
    }
}

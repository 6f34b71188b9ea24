/*
 * Handles the widget tap broadcast by opening the system alarm screen. The work runs inside
 * ActionRunner.runTracked under the "WidgetOnScreen" label, and any other action is ignored.
 */
package com.synevio.springanalogclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.AlarmClock;

import unnamed.ActionRunner;
import unnamed.EventTracker;

public class SWAlarmTapReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(final Context context, Intent intent)
    {
        if (!intent.getAction().equals("com.synevio.springanalogclock.ACTION_TAP"))
            return;

        ActionRunner.runTracked(context, "WidgetOnScreen", new Runnable()
        {
            @Override
            public void run()
            {
                EventTracker.trackEvent("WidgetOnScreen", "OpenSystemAlarm", null);

                Intent alarmIntent;
                // Below API 19, the alarm-setting screen is opened; from API 19 on, the alarm list
                // is opened instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                    alarmIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
                else
                    alarmIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);

                // A receiver's Context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(alarmIntent);
            }
        });
    }
}

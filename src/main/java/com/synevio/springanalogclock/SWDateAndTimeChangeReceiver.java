/*
 * Maps each received broadcast action to the widget parts that must be redrawn and asks
 * SWApplication to update the widgets with that list. For every action except the app's own
 * ITS_TIME broadcast, it then asks SWUpdateService to schedule all its repeating alarms again.
 */
package com.synevio.springanalogclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import unnamed.DrawType;

public class SWDateAndTimeChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SWApplication.updateWidgets(null, resolveUpdateTypes(intent.getAction()));

        // ITS_TIME is what the repeating alarms themselves deliver, so only boot and clock, zone
        // or date changes lead to new alarm times computed from the current clock.
        if (!intent.getAction().equals("com.synevio.springanalogclock.ITS_TIME")) {
            SWUpdateService.scheduleAllAlarms(context);
        }
    }

    /**
     * Boot returns General alone. Time and zone changes add TicTacSeconds and BackplateHSVA, a
     * date change adds Date, and ITS_TIME adds DialHSVA and Date. An unmatched action gives an
     * empty list.
     */
    private ArrayList<DrawType> resolveUpdateTypes(String action) {
        ArrayList<DrawType> updateTypes = new ArrayList<>();

        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            updateTypes.add(DrawType.General);
            return updateTypes;
        }

        if (action.equals(Intent.ACTION_TIME_CHANGED) || action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
            updateTypes.add(DrawType.TicTacSeconds);
            updateTypes.add(DrawType.BackplateHSVA);
        }

        if (action.equals(Intent.ACTION_DATE_CHANGED)) {
            updateTypes.add(DrawType.Date);
        }

        if (action.equals("com.synevio.springanalogclock.ITS_TIME")) {
            updateTypes.add(DrawType.DialHSVA);
            updateTypes.add(DrawType.Date);
        }

        return updateTypes;
    }
}

/*
 * On any broadcast it receives, asks SWApplication to start and bind the update service if widgets
 * exist.
 */
package com.synevio.springanalogclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SWBootReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        SWApplication.requestServiceStart();
    }
}

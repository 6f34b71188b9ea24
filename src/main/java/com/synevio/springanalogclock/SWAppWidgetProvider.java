/*
 * Receives widget update and delete callbacks and passes them to SWApplication, which owns the
 * broadcast receivers and the update service. An update turns the given ids into a WidgetEntryList
 * and sends it to the service with no update types. A delete drops each widget's color settings,
 * then stops the service and receivers if no widget remains, or asks the service to refresh. The
 * static builders map a widget's tap action number to what a tap fires: an activity for 0 and 1,
 * the tap broadcast for 3, and nothing for 2 and 4.
 */
package com.synevio.springanalogclock;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.ColorPalettes;
import unnamed.WidgetEntryList;
import unnamed.WidgetSettings;

public class SWAppWidgetProvider extends AppWidgetProvider
{
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        WidgetEntryList registry = WidgetEntryList.fromIds(appWidgetIds, context);

        // registerReceivers returns at once if the time receivers are already registered, so
        // calling it on every update is harmless.
        SWApplication.registerReceivers();
        SWApplication.updateWidgets(registry, null);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds)
    {
        for (int appWidgetId : appWidgetIds)
        {
            ColorPalettes.getInstance(context).deleteSettings(appWidgetId);
        }

        // The list is reloaded after the settings are deleted, so an empty result means the last
        // widget is gone.
        WidgetEntryList registry = WidgetEntryList.loadAll(context);
        if (registry.isEmpty())
        {
            SWApplication.requestServiceStop();
            SWApplication.unregisterReceivers();
        }
        else
            SWApplication.refreshWidget(registry);
    }

    public static Intent buildWidgetIntent(Context context, int appWidgetId, String extWidgetType, int actionType)
    {
        // 0 opens the settings, 1 the wallpaper screen, 3 sends the alarm tap broadcast
        Class<?> klass;
        switch (actionType)
        {
            case 0: klass = SplashSettingsActivity.class; break;
            case 1: klass = SplashWallpaperActivity.class; break;
            // The tap broadcast carries no widget id or extras and is limited to this package.
            // Every widget using action 3 therefore gets the same PendingIntent.
            case 3: return buildTapIntent().setPackage(context.getPackageName());

            default: klass = null;
        }

        if (klass == null)
            return null;

        Intent intent =  new Intent(context, klass);
        // Intent identity for PendingIntents compares data but not extras. With request code 0
        // everywhere, the per-widget URI keeps one widget's PendingIntent from replacing
        // another's. For example, widget 42 gets ".../widget/id/42".
        intent.setData(Uri.withAppendedPath(Uri.parse("com.synevio.springanalogclock://widget/id/"),
                String.valueOf(appWidgetId)));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra("EXTRA_WIDGET_TYPE", extWidgetType);
        switch (actionType)
        {
            case 0: intent.putExtra("ShowBackButton", false); break;

            case 1:
                intent.putExtra("ShowBackButton", false);
                intent.putExtra("ShowSettingsButton", true);
                break;
        }

        return intent;
    }

    public static PendingIntent buildWidgetPendingIntent(Context context, WidgetSettings widget)
    {
        return buildWidgetPendingIntentForType(context, widget, widget.getTapAction());
    }

    public static PendingIntent buildWidgetPendingIntentForType(Context context, WidgetSettings widget, int actionType)
    {
        // Actions 2 and 4 have no tap target
        if (actionType == 2 || actionType == 4)
            return null;

        final Intent intent = buildWidgetIntent(context, widget.getAppWidgetId(), widget.getType(), actionType);
        if (actionType == 3)
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        else
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static Intent buildTapIntent()
    {
        final Intent intent = new Intent();
        intent.setAction("com.synevio.springanalogclock.ACTION_TAP");
        return intent;
    }
}

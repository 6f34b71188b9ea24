package com.synevio.springanalogclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Map;

import unnamed.ColorPalettes;
import unnamed.StringUtils;
import unnamed.WidgetDatabase;
import unnamed.WidgetEntry;
import unnamed.WidgetEntryList;

/**
 * The home screen's part in tests: it hands SWUpdateService's binder to bindService, places
 * widgets as a launcher would, and waits until their drawing is done.
 */
public class WidgetHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    public final ShadowAppWidgetManager widgets = shadowOf(manager);
    public final ServiceController<SWUpdateService> service;

    public WidgetHost() {
        // Background drawing runs on the calling thread, so that a test knows when it is done.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(app, SWUpdateService.class);
        service = Robolectric.buildService(SWUpdateService.class, intent).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, SWUpdateService.class), service.get().onBind(intent));
    }

    /**
     * Places a widget of the size, e.g. "4x4", of the given size in dp, and waits until it is drawn.
     */
    public int place(String size, int widthDp, int heightDp) {
        try {
            Class<? extends SWAppWidgetProvider> provider = Class.forName(SWAppWidgetProvider.class.getName() + size)
                    .asSubclass(SWAppWidgetProvider.class);
            int layout = app.getResources().getIdentifier("widget_layout" + size, "layout", app.getPackageName());
            int id = widgets.createWidget(provider, layout);
            Bundle options = new Bundle();
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, heightDp);
            manager.updateAppWidgetOptions(id, options);
            settle();
            return id;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(size, e);
        }
    }

    public int place(String size) {
        return place(size, 250, 250);
    }

    /**
     * Runs what the main looper holds now; the drawing that the service hands to a background
     * thread runs at once, see the constructor.
     */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Changes the widget's stored row, e.g. "BG = 'ON'", storing the defaults first when it has
     * none, and lets the launcher ask for its update.
     */
    public void store(int appWidgetId, String assignments) {
        WidgetDatabase database = ColorPalettes.getInstance(app).getDatabase();
        for (WidgetEntry entry : WidgetEntryList.loadAll(app)) {
            if (entry.getAppWidgetId() == appWidgetId) {
                database.saveWidget(StringUtils.loadWidgetSettings(appWidgetId, entry.getLayout(), app));
            }
        }
        database.getWritableDatabase().execSQL("update WIDGET set " + assignments + " where APP_WD_ID = ?",
                new Object[]{appWidgetId});
        widgets.getAppWidgetProviderFor(appWidgetId).onUpdate(app, manager, new int[]{appWidgetId});
        settle();
    }

    /**
     * Removes the widget as a launcher does: the system forgets it, then its provider hears of it.
     */
    public void remove(int appWidgetId) {
        AppWidgetProvider provider = widgets.getAppWidgetProviderFor(appWidgetId);
        try {
            Field infos = ShadowAppWidgetManager.class.getDeclaredField("widgetInfos");
            infos.setAccessible(true);
            ((Map<?, ?>) infos.get(widgets)).remove(appWidgetId);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        settle();
    }

    public View view(int appWidgetId, int viewId) {
        return widgets.getViewFor(appWidgetId).findViewById(viewId);
    }

    /**
     * The bitmap a view of the widget shows, or null.
     */
    public Bitmap image(int appWidgetId, int viewId) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) view(appWidgetId, viewId)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    /**
     * Starts SplashSettingsActivity with the intent, e.g. the one a tap on a widget sends, and
     * opens the settings screen that it starts.
     */
    public TabSettingsActivity openSettings(Intent splashIntent) {
        Activity splash = Robolectric.buildActivity(SplashSettingsActivity.class, splashIntent).setup().get();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        TabSettingsActivity activity = Robolectric.buildActivity(TabSettingsActivity.class, settings).setup().get();
        settle();
        return activity;
    }

    /**
     * Taps the widget (tap action 0) and opens the settings screen that the tap starts.
     */
    public TabSettingsActivity tap(int appWidgetId) {
        view(appWidgetId, R.id.analogClockFace).performClick();
        return openSettings(shadowOf(app).getNextStartedActivity());
    }

    /**
     * A column of the widget's WIDGET row (null while it has none); id 0 reads WIDGET_DEFAULT.
     */
    public String stored(int appWidgetId, String column) {
        WidgetDatabase database = ColorPalettes.getInstance(app).getDatabase();
        try (Cursor cursor = appWidgetId == 0
                ? database.getReadableDatabase().rawQuery("select " + column + " from WIDGET_DEFAULT", null)
                : database.getReadableDatabase().rawQuery("select " + column + " from WIDGET where APP_WD_ID = ?",
                        new String[]{String.valueOf(appWidgetId)})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * The summary line of a settings row.
     */
    public static String summary(View row) {
        View second = ((ViewGroup) row).getChildAt(1);
        return ((TextView) (second instanceof TextView ? second : ((ViewGroup) second).getChildAt(0))).getText().toString();
    }
}

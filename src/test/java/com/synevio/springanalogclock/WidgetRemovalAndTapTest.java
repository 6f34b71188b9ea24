/*
 * Covers what happens when widgets are removed and what each tap action does, using WidgetHost to
 * place, store, remove and tap. The removal tests check that a widget's row is deleted. They also
 * check that the service is stopped and its binding and the ITS_TIME and HAPPY_BIRTHDAY receivers
 * are released only when the last widget goes, and that placing a widget afterwards sets them up
 * again. The tap tests store TAP_ACTION values 0 to 4 and follow each started intent through
 * openedThrough or check that nothing is tappable. A final test turns on activity checking so that
 * the alarm action's missing target is logged through the analytics tracker.
 */
package com.synevio.springanalogclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.AlarmClock;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import unnamed.ColorPalettes;
import unnamed.WidgetDatabase;

/**
 * A widget is removed, or tapped by its tap action.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetRemovalAndTapTest {
    /**
     * A new host for each test, made in setUp.
     */
    private WidgetHost host;

    @Before
    public void setUp() {
        host = new WidgetHost();
    }

    /**
     * True only when exactly one WIDGET row has the id; the cursor is closed in finally even if
     * getCount throws.
     */
    private boolean hasRow(int appWidgetId) {
        WidgetDatabase database = ColorPalettes.getInstance(host.app).getDatabase();
        android.database.Cursor cursor = database.queryWidget(appWidgetId);
        try {
            return cursor.getCount() == 1;
        } finally {
            cursor.close();
        }
    }

    @Test
    public void removingOneWidgetKeepsTheServiceAndRemovingTheLastStopsIt() {
        int first = host.place("4x4");
        int second = host.place("2x2", 110, 110);
        // store saves the default settings as a row for each widget before updating it, so both
        // widgets surely have rows before removal.
        host.store(first, "LABEL = 'First'");
        host.store(second, "LABEL = 'Second'");

        host.remove(first);
        assertFalse(hasRow(first));
        assertTrue(hasRow(second));
        // With one widget left, no service stop may have been requested yet.
        assertNull(shadowOf(host.app).getNextStoppedService());

        host.remove(second);
        assertFalse(hasRow(second));
        assertEquals(SWUpdateService.class.getName(),
                shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
        // Exactly one connection is unbound: the binding WidgetHost set up for SWUpdateService.
        assertEquals(1, shadowOf(host.app).getUnboundServiceConnections().size());
        assertTrue(shadowOf(host.app).getReceiversForIntent(
                new Intent("com.synevio.springanalogclock.ITS_TIME")).isEmpty());
        assertTrue(shadowOf(host.app).getReceiversForIntent(
                new Intent("com.synevio.springanalogclock.HAPPY_BIRTHDAY")).isEmpty());
    }

    /**
     * Counts the registered receivers whose filters match a bare intent with the action.
     */
    private int receiversFor(String action) {
        return shadowOf(host.app).getReceiversForIntent(new Intent(action)).size();
    }

    @Test
    public void aWidgetPlacedAfterTheLastWasRemovedIsRedrawnByTheDateAlarmAgain() {
        // Placing and removing a widget first takes the app through the state with no widgets, so
        // the next placement has to register everything again.
        host.remove(host.place("2x2", 110, 110));
        int id = host.place("3x3");
        // Exactly one receiver each: a second would mean a registration left over from the removed
        // widget.
        assertEquals(1, receiversFor("com.synevio.springanalogclock.ITS_TIME"));
        assertEquals(1, receiversFor("com.synevio.springanalogclock.HAPPY_BIRTHDAY"));

        Bitmap date = host.image(id, R.id.dateName);
        host.app.sendBroadcast(new Intent("com.synevio.springanalogclock.ITS_TIME"));
        host.settle();
        // assertNotSame checks object identity, so any new bitmap for the date view passes, even
        // one with the same pixels.
        assertNotSame(date, host.image(id, R.id.dateName));
    }

    /**
     * Follows the tap's intent through the splash screen it names to the screen that one opens.
     */
    private Intent openedThrough(Class<? extends Activity> splash, Class<? extends Activity> screen, int appWidgetId) {
        // Takes the next started activity, which is the one the tap sent, and checks that it names
        // the expected splash screen.
        Intent tap = shadowOf(host.app).getNextStartedActivity();
        assertEquals(splash.getName(), tap.getComponent().getClassName());
        // Only create is run, since the splash screen is expected to start the next screen from
        // there.
        Robolectric.buildActivity(splash, tap).create();
        Intent opened = shadowOf(host.app).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // The -1 default would expose a missing widget id; ShowBackButton defaults to true below
        // for the same reason.
        assertEquals(appWidgetId, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals("4x4", opened.getStringExtra("EXTRA_WIDGET_TYPE"));
        assertFalse(opened.getBooleanExtra("ShowBackButton", true));
        return opened;
    }

    @Test
    public void eachTapActionOpensWhatItNamesForThatWidget() {
        int id = host.place("4x4");
        // The second 4x4 widget placed next checks that a tap on this widget still carries this
        // widget's id.
        host.store(id, "TAP_ACTION = 0");
        // A later widget's tap intent must not take the place of this one's.
        host.place("4x4");
        host.view(id, R.id.analogClockFace).performClick();
        openedThrough(SplashSettingsActivity.class, TabSettingsActivity.class, id);

        host.store(id, "TAP_ACTION = 1");
        host.view(id, R.id.analogClockFace).performClick();
        Intent wallpapers = openedThrough(SplashWallpaperActivity.class, WallpaperActivity.class, id);
        assertTrue(wallpapers.getBooleanExtra("ShowSettingsButton", false));

        host.store(id, "TAP_ACTION = 2");
        // With TAP_ACTION 2, the face stops taking clicks and the separate right_after_click view
        // opens settings instead.
        assertFalse(host.view(id, R.id.analogClockFace).isEnabled());
        assertEquals(View.VISIBLE, host.view(id, R.id.right_after_click).getVisibility());
        host.view(id, R.id.right_after_click).performClick();
        openedThrough(SplashSettingsActivity.class, TabSettingsActivity.class, id);

        host.store(id, "TAP_ACTION = 3");
        assertTrue(host.view(id, R.id.analogClockFace).isEnabled());
        host.view(id, R.id.analogClockFace).performClick();
        // settle runs whatever the click posted to the main looper before the started activity is
        // read.
        host.settle();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(host.app).getNextStartedActivity().getAction());

        host.store(id, "TAP_ACTION = 4");
        assertFalse(host.view(id, R.id.analogClockFace).isEnabled());
        // TAP_ACTION 4 leaves nothing tappable: the face is disabled and right_after_click is
        // GONE.
        assertEquals(View.GONE, host.view(id, R.id.right_after_click).getVisibility());
    }

    @Test
    public void alarmTapWithNoAlarmScreenIsReportedNotThrown() {
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as on a device without an alarm screen.
        shadowOf(host.app).checkActivities(true);
        int id = host.place("4x4");
        host.store(id, "TAP_ACTION = 3");
        // Clears the log so that only hits from this click are searched.
        ShadowLog.clear();

        host.view(id, R.id.analogClockFace).performClick();
        host.settle();

        // No activity may be recorded as started.
        assertNull(shadowOf(host.app).getNextStartedActivity());
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // The error counts as reported only if a single log line under the tag Analytics holds
            // both the category WidgetOnScreen and the exception's name.
            reported |= item.msg.contains("category=WidgetOnScreen") && item.msg.contains("ActivityNotFoundException");
        }
        assertTrue(reported);
    }
}

/*
 * Checks under Robolectric what the app sets up as it starts: its Application class and the two
 * static context holders, the broadcast receivers, the notification channel and the alarms. It
 * then checks that an opened screen logs under the Analytics tag and that pausing and resuming
 * through AdsController reaches AdManager.
 */
package com.synevio.springanalogclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.AdManager;
import unnamed.AdsController;
import unnamed.AppContextHolder;

/**
 * What SWApplication.onCreate sets up on every start of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Robolectric creates the app, running its onCreate, before each test, so every test sees the
     * start-up state.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startRegistersReceiversAlarmsAndChannel() {
        assertTrue(app instanceof SWApplication);
        assertSame(app, SWApplication.appContext);
        assertSame(app, AppContextHolder.context);

        // Two system actions and two app actions must each have a registered receiver; the action
        // name labels a failing assertion.
        for (String action : new String[]{Intent.ACTION_TIME_TICK, Intent.ACTION_DATE_CHANGED,
                "com.synevio.springanalogclock.ITS_TIME", "com.synevio.springanalogclock.HAPPY_BIRTHDAY"}) {
            assertTrue(action, shadowOf(app).hasReceiverForIntent(new Intent(action)));
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("SW_CHANNEL"));
        // Four palette hours, the midnight date check and the birthday check.
        assertEquals(6, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    @Test
    public void screensSendTheirHitsToTheAnalyticsLog() {
        // setup drives the activity through create, start and resume, so any hit sent during those
        // steps is in the log.
        Robolectric.buildActivity(RateActivity.class).setup();

        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // The flag ends true if any Analytics entry names the screen.
            logged |= item.msg.contains("RateActivity");
        }
        assertTrue(logged);
    }

    @Test
    public void adsAnswerThroughTheStandInsAndFollowTheController() {
        assertNotNull(SWApplication.getAdForKey("settings"));

        AdsController.getInstance().pauseAds();
        assertTrue(AdManager.getInstance().isPaused());
        AdsController.getInstance().resumeAds();
        assertFalse(AdManager.getInstance().isPaused());
    }
}

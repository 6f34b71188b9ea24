/*
 * Tests the settings "more" tab, the rate screen and the sharing screen under Robolectric by
 * checking the intents they start, not by running other apps. The helper click returns the next
 * intent recorded by the activity's shadow, or null when nothing was started. The answer on the
 * rate screen is kept in the "PrefsForWidget" preferences under "ShowAgain". TabSettingsActivity
 * reads that value on back press to decide whether to start RateActivity, so the order of steps
 * within a test matters.
 */
package com.synevio.springanalogclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings' "more" page, sharing, and the rate screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MorePageAndRateTest {
    /**
     * The application context; preferences and strings are read through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The store's web page for the app; shared text ends with it, and it is the rate link used
     * when no market app resolves.
     */
    private final String web = "https://play.google.com/store/apps/details?id=com.synevio.springanalogclock";

    /**
     * setup() runs the full lifecycle; idling the main looper lets the tab's fragment change
     * finish before any row is looked up.
     */
    private Activity morePage() {
        Activity settings = Robolectric.buildActivity(TabSettingsActivity.class).setup().get();
        settings.findViewById(R.id.tabMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private Intent click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Presses the given button of the latest alert dialog, then idles the looper so that the
     * click's work is done.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("PrefsForWidget", Context.MODE_PRIVATE);
    }

    @Test
    public void morePageRowsStartWhatTheyName() {
        Activity settings = morePage();
        // Without activity checks, every intent is recorded as started, so the market links come
        // back unchanged.
        assertEquals(Uri.parse(app.getString(R.string.more_apps_market)), click(settings, R.id.moreClocksView).getData());
        assertEquals(Uri.parse("market://details?id=com.synevio.springanalogclock"), click(settings, R.id.rateView).getData());

        // Share and feedback start a chooser, whose EXTRA_INTENT holds the real intent.
        Intent share = click(settings, R.id.shareView).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(web));

        Intent mail = click(settings, R.id.feedbackView).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());

        // The billing stand-in's answer reaches the activity, and there is no promo to show.
        assertEquals(View.GONE, settings.findViewById(R.id.promoView).getVisibility());
        // The billing answer is seen only through the "Analytics" log, so the test scans that tag
        // for "premium unpaid".
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            reported |= item.msg.contains("premium unpaid");
        }
        assertTrue(reported);
    }

    @Test
    public void withoutStoreOrMailAppTheWebPagesAndAToastAreLeft() {
        // With activity checks on, only intents that something resolves can start; a browser is
        // registered for the two web links alone, so the market links fail and the screen must
        // fall back to them.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent moreWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.more_apps_browser)));
        Intent rateWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(web));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(moreWeb, browser);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(rateWeb, browser);

        Activity settings = morePage();
        assertEquals(moreWeb.getData(), click(settings, R.id.moreClocksView).getData());
        assertEquals(rateWeb.getData(), click(settings, R.id.rateView).getData());
        // No mail app resolves, so nothing is started and the no_email_client_inst toast is the
        // only trace.
        assertNull(click(settings, R.id.feedbackView));
        assertEquals(app.getString(R.string.no_email_client_inst), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingSettingsAsksForARatingUntilNeverAgain() {
        Activity settings = Robolectric.buildActivity(TabSettingsActivity.class).setup().get();
        // With no stored answer, leaving settings starts RateActivity.
        settings.onBackPressed();
        assertEquals(RateActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        Activity rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        // Back on the rate screen opens a dialog; its negative button stores ShowAgain false and
        // finishes the screen.
        rate.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs().getBoolean("ShowAgain", true));
        assertTrue(rate.isFinishing());

        settings = Robolectric.buildActivity(TabSettingsActivity.class).setup().get();
        // A new settings screen reads ShowAgain false, so back starts nothing.
        settings.onBackPressed();
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void rateButtonsStoreTheAnswerAndOpenWhatTheySay() {
        Activity rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        // The positive button stores false at once and shows the thank-you panel; the screen stays
        // open until the rate button starts the market link.
        rate.findViewById(R.id.ratePositiveButton).performClick();
        assertEquals(View.VISIBLE, rate.findViewById(R.id.thankYouPanel).getVisibility());
        assertEquals(SharingActivity.class.getName(), click(rate, R.id.rateShareButton).getComponent().getClassName());
        assertFalse(prefs().getBoolean("ShowAgain", true));
        assertFalse(rate.isFinishing());
        assertEquals(Uri.parse("market://details?id=com.synevio.springanalogclock"), click(rate, R.id.rateRateButton).getData());
        assertTrue(rate.isFinishing());

        rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        // "Later" stores true so that the question comes back, and closes the screen.
        rate.findViewById(R.id.rateLaterButton).performClick();
        assertTrue(prefs().getBoolean("ShowAgain", false));
        assertTrue(rate.isFinishing());

        rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        // Back followed by the dialog's positive button also stores true.
        rate.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("ShowAgain", false));
        assertTrue(rate.isFinishing());

        rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        // The negative button leads to a dialog whose positive answer starts mail to dev_mail and
        // stores false.
        rate.findViewById(R.id.rateNegativeButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent mail = shadowOf(rate).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.dev_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(prefs().getBoolean("ShowAgain", true));
        assertTrue(rate.isFinishing());
    }

    @Test
    public void sharingScreenSendsTheStoreLinkAndCloses() {
        // The sharing screen starts its chooser as soon as it is created and finishes itself.
        Activity sharing = Robolectric.buildActivity(SharingActivity.class).setup().get();
        Intent share = shadowOf(sharing).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(web));
        assertTrue(sharing.isFinishing());
    }
}

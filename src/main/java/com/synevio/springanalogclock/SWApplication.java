/*
 * Sets up app-wide state at startup, registers the time and birthday broadcast receivers, and
 * manages SWUpdateService through a Messenger. The static helpers cast appContext to
 * SWApplication, so they only work after onCreate has run. Update bundles sent while the service
 * is not bound go into pendingBundles and start a bind; onServiceConnected then flushes them in
 * order. The tick receiver and a service disconnect both request a start, which does nothing once
 * the service is bound or when no widget exists.
 */
package com.synevio.springanalogclock;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import unnamed.AdDebug;
import unnamed.AdManager;
import unnamed.AdMobConfig;
import unnamed.AdProvider;
import unnamed.AdProviderFactory;
import unnamed.AdResult;
import unnamed.AdType;
import unnamed.AdsConfig;
import unnamed.AdsController;
import unnamed.AdsInitializer;
import unnamed.AppContextHolder;
import unnamed.DrawType;
import unnamed.FacebookConfig;
import unnamed.StringUtils;
import unnamed.WidgetEntryList;

public class SWApplication extends Application implements AdsController.Listener
{
    /**
     * Assigned in onCreate. Every static helper below casts it to SWApplication and calls the
     * instance method.
     */
    public static Context appContext;
    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    /**
     * Null means the time receivers are not registered; registerReceivers uses that to avoid
     * registering twice.
     */
    private SWDateAndTimeChangeReceiver dateTimeReceiver;
    private SWHappyBirthdayReceiver birthdayReceiver;

    private final BroadcastReceiver tickReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Fires on every minute tick and on time or zone changes. startAndBindUpdateService
            // returns early when the service is already bound or no widget exists, so most ticks
            // do nothing.
            requestServiceStart();
        }
    };
    /**
     * Valid only while serviceBound is true; every send checks serviceBound or runs after the
     * connection is made.
     */
    Messenger serviceMessenger;
    /**
     * Holds update bundles that arrived before the service was bound, in arrival order.
     */
    ArrayList<Bundle> pendingBundles = new ArrayList<Bundle>();
    boolean serviceBound;
    /**
     * True from the bind request until the connection callback, so sendOrQueueBundle does not
     * start a second bind while one is pending.
     */
    boolean serviceBinding;

    private ServiceConnection serviceConnection = new ServiceConnection()
    {
        public void onServiceConnected(ComponentName className, IBinder service)
        {
            serviceBinding = false;
            // serviceBound must be true before flushing. Otherwise sendOrQueueBundle would add
            // each bundle back to the list being iterated instead of sending it.
            serviceBound = true;
            serviceMessenger = new Messenger(service);

            flushPendingBundles();
        }

        public void onServiceDisconnected(ComponentName className)
        {
            serviceBinding = false;
            serviceBound = false;
            // The service is restarted after a disconnect only if some widget still exists.
            if (!WidgetEntryList.loadAll(appContext).isEmpty())
                requestServiceStart();
        }
    };

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Set first because the receivers and helpers registered below reach the app through this
        // static field.
        appContext = this;
        AppContextHolder.context = this.getApplicationContext();

        AdsController.getInstance().register(this);
        registerTickReceiver();

        AdsInitializer.initialize(this, new AdsConfig());

        // Google Analytics
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker("UA-00000000-0");

        // Enable Caught Exceptions
        tracker.enableExceptionReporting(true);

        AdManager.getInstance()
                .withContext(getApplicationContext())
                .withAdMob(new AdMobConfig("ca-app-pub-0000000000000000/0000000000", "ca-app-pub-0000000000000000/0000000001"))
                .withFacebook(new FacebookConfig("YOUR_FACEBOOK_PLACEMENT_ID"));

        registerTimeReceivers();

        registerBirthdayReceiver();
        SWUpdateService.scheduleAllAlarms(getApplicationContext());

        createNotificationChannel();
    }

    public void registerBirthdayReceiver()
    {
        birthdayReceiver = new SWHappyBirthdayReceiver();
        // Only broadcasts with this app-defined action reach the birthday receiver.
        registerReceiver(birthdayReceiver, new IntentFilter("com.synevio.springanalogclock.HAPPY_BIRTHDAY"));
    }

    public void registerTimeReceivers()
    {
        dateTimeReceiver = new SWDateAndTimeChangeReceiver();
        // One receiver instance is registered under five filters, so the single unregisterReceiver
        // call below removes all five registrations.
        registerReceiver(dateTimeReceiver, new IntentFilter(Intent.ACTION_TIME_CHANGED));
        registerReceiver(dateTimeReceiver, new IntentFilter(Intent.ACTION_DATE_CHANGED));
        registerReceiver(dateTimeReceiver, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
        registerReceiver(dateTimeReceiver, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
        registerReceiver(dateTimeReceiver, new IntentFilter("com.synevio.springanalogclock.ITS_TIME"));
    }

    public void unregisterTimeReceivers()
    {
        unregisterReceiver(dateTimeReceiver);
        // Clearing the field lets registerReceivers register again later.
        dateTimeReceiver = null;
    }

    public void unregisterBirthdayReceiver()
    {
        unregisterReceiver(birthdayReceiver);
    }

    /**
     * Registers the receivers again for a widget placed after the last one was removed.
     */
    public static void registerReceivers()
    {
        // Called on each widget update; the null check turns repeat calls into no-ops.
        SWApplication app = (SWApplication)appContext;
        if (app.dateTimeReceiver != null)
            return;

        app.registerTimeReceivers();
        app.registerBirthdayReceiver();
    }

    public static void unregisterReceivers()
    {
        // unregisterReceiver throws if a receiver is not registered, so the exception is swallowed
        // to let this run when the receivers are already gone.
        try
        {
            ((SWApplication)appContext).unregisterTimeReceivers();
            ((SWApplication)appContext).unregisterBirthdayReceiver();
        }
        catch (Exception ignored) {}
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel(){
        // Notification channels exist only from API 26, so older versions skip this.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            NotificationManager notificationManager = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("SW_CHANNEL", "App Service", NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private void registerTickReceiver()
    {
        IntentFilter filter = new IntentFilter();
        // ACTION_TIME_TICK is sent once a minute and reaches only receivers registered in code,
        // which is why this receiver is not declared statically.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

        registerReceiver(tickReceiver, filter);
    }

    @Override
    public void pauseAds()
    {
        AdManager.getInstance().pause();
    }

    @Override
    public void resumeAds()
    {
        AdManager.getInstance().resume();
    }

    public static void requestServiceStart()
    {
        ((SWApplication)appContext).startAndBindUpdateService();
    }

    public static void requestServiceStop()
    {
        ((SWApplication)appContext).stopAndUnbindUpdateService();
    }

    public static void updateWidgets(WidgetEntryList registry, ArrayList<DrawType> updateTypes)
    {
        ((SWApplication)appContext).sendUpdateBundle(registry, updateTypes);
    }

    public static void refreshWidget(WidgetEntryList registry)
    {
        ((SWApplication)appContext).sendWidgetRefresh(registry);
    }

    private void startAndBindUpdateService()
    {
        if (serviceBound)
            return;

        // With no widgets placed, the service is not started at all.
        if (WidgetEntryList.loadAll(appContext).isEmpty())
            return;

        serviceBinding = true;
        Intent intent = new Intent(this, SWUpdateService.class);
        // From API 26, startForegroundService is used, and the platform expects the started
        // service to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            startForegroundService(intent);
        else
            startService(intent);
        // Flags of 0 omit BIND_AUTO_CREATE, so the connection only forms once the service started
        // above exists.
        bindService(intent, serviceConnection, 0);
    }

    private void stopAndUnbindUpdateService()
    {
        if (!serviceBound)
            return;

        // Message 3 asks the service to stop
        Message message = Message.obtain(null, 3, 0, 0);
        try
        {
            serviceMessenger.send(message);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        // The flag is cleared before unbinding so later sends queue instead of using the released
        // messenger.
        serviceBound = false;
        unbindService(serviceConnection);
        stopService(new Intent(appContext, SWUpdateService.class));
    }

    private void sendUpdateBundle(WidgetEntryList registry, ArrayList<DrawType> updateTypes)
    {
        Bundle bundle = StringUtils.buildUpdateBundle(registry, updateTypes);
        sendOrQueueBundle(bundle);
    }

    private void sendOrQueueBundle(Bundle bundle)
    {
        if (!serviceBound)
        {
            // The bundle is kept until onServiceConnected flushes it; a bind is started only if
            // none is already in progress.
            pendingBundles.add(bundle);
            if (!serviceBinding)
                requestServiceStart();

            return;
        }

        // Message 1 carries a widget update bundle
        Message message = Message.obtain(null, 1, 0, 0);
        message.setData(bundle);
        try
        {
            serviceMessenger.send(message);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    private void sendWidgetRefresh(WidgetEntryList registry)
    {
        // A refresh is dropped when the service is not bound; nothing is queued for it.
        if (!serviceBound)
            return;

        boolean isWidgetActive = StringUtils.isTickingNeeded(appContext, registry);
        // Message 2 tells the service whether a widget is active
        Message message = Message.obtain(null, 2, isWidgetActive ? 1 : 0, 0);
        try
        {
            serviceMessenger.send(message);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    private void flushPendingBundles()
    {
        if (pendingBundles.size() > 0)
            for (Bundle bundle : pendingBundles)
                sendOrQueueBundle(bundle);

        // Clearing after the loop empties the queue once every bundle has been sent.
        pendingBundles.clear();
    }

    private static AdProvider adManager;
    private static AdProvider getAdManager()
    {
        // Created on first use; the first call also configures AdDebug with the ad view tag id.
        if (adManager == null)
        {
            adManager = AdProviderFactory.create(appContext);
            AdDebug.configure(R.id.ad_view_tag);
        }
        return adManager;
    }

    public static AdResult<String> getAdForKey(String tag)
    {
        // Asks the shared provider for an ad of any type under the given key.
        return getAdManager().forKey(tag).ofType(AdType.ALL);
    }
}

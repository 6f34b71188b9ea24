/*
 * Draws analog clock widget images and pushes them to the home screen as RemoteViews from a bound
 * service that runs in the foreground on Android O and later. Update requests come in as Messenger
 * messages or Ticker ticks and flow through performUpdate, updateAllWidgets and updateWidget.
 * updateWidget prepares the views and dial colors on the main thread, renders bitmaps in an
 * AsyncTask, and applies them in onPostExecute. bitmapCache is the shared state: a widget is
 * marked busy before rendering, and update types that arrive meanwhile are queued and replayed
 * once its images are stored. Static helpers pick a palette entry by time of day and schedule the
 * repeating ITS_TIME and HAPPY_BIRTHDAY alarms.
 */
package com.synevio.springanalogclock;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Pair;
import android.view.View;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.BitmapDecoder;
import unnamed.BitmapUtils;
import unnamed.ColorPalettes;
import unnamed.ColorSettings;
import unnamed.DrawType;
import unnamed.DrawTypes;
import unnamed.EventTracker;
import unnamed.StringUtils;
import unnamed.TickListener;
import unnamed.TickSound;
import unnamed.Ticker;
import unnamed.WidgetCache;
import unnamed.WidgetEntry;
import unnamed.WidgetEntryList;
import unnamed.WidgetImages;
import unnamed.WidgetSettings;

public class SWUpdateService extends StateService {

    /**
     * Hours of the four ITS_TIME alarms, and also the start hours of the four daily palette
     * periods in getOptionForTime, which relies on their ascending order.
     */
    private static final int[] updateHours = new int[]{6, 12, 19, 22};
    /**
     * Non-null exactly while ticking is on; setTicking creates and clears it, and onDestroy stops
     * it.
     */
    private Ticker ticker;
    /**
     * Per widget ID, it holds the rendered images, a busy flag and the update types queued while
     * that widget is busy.
     */
    private WidgetCache<WidgetImages> bitmapCache = new WidgetCache<>();

    /**
     * each pair holds a drawable resource and the view it is drawn into (or null)
     */
    private static HashMap<String, Pair<Integer, Integer>[]> widgetLayouts = new HashMap<>();

    static {
        // updateWidget reads only entries 0 (dial drawable into detailsBack) and 3 (axis drawable,
        // drawn rotated as the second hand, into detailsFront), so the array order must stay as
        // is.
        widgetLayouts.put("1x1", new Pair[]{
                new Pair<>(R.drawable.widget_dial_1x1, R.id.detailsBack),                //bg
                new Pair<>(R.drawable.widget_small_seconds_1x1, null),    //small second
                new Pair<>(R.drawable.widget_hands_1x1, null),                            //hands
                new Pair<>(R.drawable.widget_axis_1x1, R.id.detailsFront)    //arbor
        });
        widgetLayouts.put("2x2", new Pair[]{
                new Pair<>(R.drawable.widget_dial_2x2, R.id.detailsBack),                //bg
                new Pair<>(R.drawable.widget_small_seconds_2x2, null),    //small second
                new Pair<>(R.drawable.widget_hands_2x2, null),                            //hands
                new Pair<>(R.drawable.widget_axis_2x2, R.id.detailsFront)    //arbor
        });
        widgetLayouts.put("3x3", new Pair[]{
                new Pair<>(R.drawable.widget_dial_3x3, R.id.detailsBack),                //bg
                new Pair<>(R.drawable.widget_small_seconds_3x3, null),    //small second
                new Pair<>(R.drawable.widget_hands_3x3, null),                            //hands
                new Pair<>(R.drawable.widget_axis_3x3, R.id.detailsFront)    //arbor
        });
        widgetLayouts.put("4x4", new Pair[]{
                new Pair<>(R.drawable.widget_dial_4x4, R.id.detailsBack),                //bg
                new Pair<>(R.drawable.widget_small_seconds_4x4, null),    //small second
                new Pair<>(R.drawable.widget_hands_4x4, null),                            //hands
                new Pair<>(R.drawable.widget_axis_4x4, R.id.detailsFront)    //arbor
        });
        // 5x4 reuses the 4x4 drawables, and the text-size switches have no 5x4 case, so their
        // defaults of 30 and 35 match the 4x4 sizes.
        widgetLayouts.put("5x4", new Pair[]{
                new Pair<>(R.drawable.widget_dial_4x4, R.id.detailsBack),                //bg
                new Pair<>(R.drawable.widget_small_seconds_4x4, null),    //small second
                new Pair<>(R.drawable.widget_hands_4x4, null),                            //hands
                new Pair<>(R.drawable.widget_axis_4x4, R.id.detailsFront)    //arbor
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Ticking starts at creation when the stored widget entries call for it, before any
        // message arrives.
        setTicking(StringUtils.isTickingNeeded(this, WidgetEntryList.loadAll(this)));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // On O and later the service promotes itself to the foreground with this minimum-priority
        // notification on SW_CHANNEL, under the fixed ID 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder notificationBuilder = new Notification.Builder(SWUpdateService.this, "SW_CHANNEL")
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.channel_description))
                    .setSmallIcon(R.drawable.ic_stat_notification)
                    .setPriority(Notification.PRIORITY_MIN)
                    .setOnlyAlertOnce(true)
                    .setColor(getResources().getColor(R.color.notificationColor))
                    .setAutoCancel(true);
            startForeground(100, notificationBuilder.build());
        }

        // START_STICKY has the system recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stopping the ticker keeps tick callbacks from calling performUpdate on a destroyed
        // service.
        if (ticker != null) {
            ticker.stop();
            ticker = null;
        }
    }

    /**
     * Created in a field initializer during service construction, so IncomingHandler uses the main
     * thread's Looper and messages run on the main thread.
     */
    final Messenger messenger = new Messenger(new IncomingHandler());

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    class IncomingHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Code 1 carries the update Bundle in getData(). Code 2 turns ticking on when arg1 is
            // 1 and off otherwise. Code 3 always turns it off.
            switch (msg.what) {
                case 1: // update widgets
                    performUpdate(msg.getData());
                    break;
                case 2: // switch ticking on or off
                    setTicking(msg.arg1 == 1);
                    break;
                case 3: // stop ticking
                    setTicking(false);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    private void performUpdate(Bundle bundle) {
        PowerManager powerManager = ((PowerManager) getSystemService(Context.POWER_SERVICE));

        boolean isInteractive = false;

        // isInteractive exists from API 20, and isScreenOn is used on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            isInteractive = powerManager.isInteractive();
        } else {
            isInteractive = powerManager.isScreenOn();
        }

        if (bundle == null) {
            return;
        }

        // while the screen is off, only updates limited to Date and DialHSVA go through
        if (!isInteractive && !DrawTypes.containsOnly((ArrayList<DrawType>) bundle.getSerializable("SW_UPDATE_OPTIONS_KEY"), DrawType.Date, DrawType.DialHSVA)) {
            return;
        }

        WidgetEntryList appWidgetIds = (WidgetEntryList) bundle.getSerializable("appWidgetIds");

        // With no explicit ID list, every stored widget is updated and the cache keeps only the
        // IDs that still exist.
        if (appWidgetIds == null) {
            appWidgetIds = WidgetEntryList.loadAll(this);
            bitmapCache.retain(appWidgetIds.getIds());
        }

        if (appWidgetIds.isEmpty()) {
            return;
        }

        // Without the key the list stays empty, and DrawTypes.normalize decides what that means.
        ArrayList<DrawType> updateOptions = new ArrayList<>();

        if (bundle != null && bundle.containsKey("SW_UPDATE_OPTIONS_KEY")) {
            updateOptions = (ArrayList<DrawType>) bundle.getSerializable("SW_UPDATE_OPTIONS_KEY");
        }

        updateAllWidgets(appWidgetIds, updateOptions);
    }

    private void updateAllWidgets(WidgetEntryList appWidgetIds, ArrayList<DrawType> updateTypes) {
        // The second passed on is one past the current one, so at 10:15:29 the second hand is
        // drawn at 30 s.
        Time time = new Time();
        time.setToNow();
        time.second++;

        ArrayList<DrawType> givenFinalizedUpdateTypes;

        // Normalized once, and the same list is shared by every widget in this pass.
        givenFinalizedUpdateTypes = DrawTypes.normalize(updateTypes);

        for (WidgetEntry widget : appWidgetIds) {
            updateWidget(widget, time.hour, time.minute, time.second, givenFinalizedUpdateTypes);
        }
    }

    /**
     * Prepares views and colors on the caller's thread, then hands rendering to a background task.
     * It returns early without marking the widget busy for an invalid ID, a busy widget, a queued
     * second-only update, or an unknown widget type.
     */
    private void updateWidget(WidgetEntry widget, long hours, long minutes, long seconds, ArrayList<DrawType> updateTypes) {
        int appWidgetId = widget.getAppWidgetId();
        String layout = widget.getLayout();

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            return;
        }

        // an update for this widget is already running: queue the update options
        if (bitmapCache.isUpdating(appWidgetId)) {
            // The queued types are replayed in step 8 of this widget's running update.
            bitmapCache.addPending(appWidgetId, updateTypes);
            return;
        }

        // while the tick sound is playing, only queue second hand updates
        if (DrawTypes.containsOnly(updateTypes, DrawType.TicTacSeconds) && TickSound.getInstance().isPlaying()) {
            // A second-hand-only request made while TickSound is playing is deferred the same way
            // instead of starting a render.
            bitmapCache.addPending(appWidgetId, updateTypes);
            return;
        }

        WidgetSettings widgetSettings = StringUtils.loadWidgetSettings(appWidgetId, layout, this);

        // The widget type from its settings, not the entry's layout string, selects the drawable
        // pairs.
        Pair<Integer, Integer>[] layouts = widgetLayouts.get(widgetSettings.getType());

        if (layouts == null) {
            return;
        }

        WidgetImages wi = bitmapCache.get(appWidgetId);

        // step 1: no complete cached images for this widget, so build everything from scratch
        if (wi == null || !wi.isComplete()) {
            // Reassigning the parameter forces every part to be rebuilt, whatever the caller asked
            // for.
            updateTypes = DrawTypes.all();
        }

        // step 2: the images are rendered on a background thread
        if (wi == null) {
            // A new image set enters the cache only in step 6, after rendering finishes.
            wi = new WidgetImages();
        }

        // The resource name is "widget_layout" followed by the entry's layout string.
        // getIdentifier returns 0 if no such layout exists.
        int layoutId = getResources().getIdentifier("widget_layout" + layout, "layout", getPackageName());

        final RemoteViews updateViews = new RemoteViews(getPackageName(), layoutId);

        int[] widgetSize = AppUtils.getWidgetSize(this, appWidgetId);

        // A missing size is only tracked here. The background step then falls back to a 1x1
        // transparent backplate.
        if (widgetSize == null) {
            EventTracker.trackEvent("General", "getWidgetSize", "null");
        }

        // click handling depends on the widget's click state
        switch (widgetSettings.getTapAction()) {
            // Tap actions 0, 1 and 3 keep the face clickable with the settings-based intent.
            // Values not listed change neither click handling nor enabled state.
            case 0:
            case 1:
            case 3: {
                updateViews.setBoolean(R.id.analogClockFace, "setEnabled", true);
                updateViews.setOnClickPendingIntent(R.id.analogClockFace, SWAppWidgetProvider.buildWidgetPendingIntent(this, widgetSettings));
                break;
            }
            // There is no break, so tap action 2 also runs case 4 and disables the clock face.
            // Only right_after_click then reacts to taps.
            case 2: { // set click listener on the extra view, then fall through to disable the clock face
                updateViews.setOnClickPendingIntent(R.id.right_after_click, SWAppWidgetProvider.buildWidgetPendingIntentForType(this, widgetSettings, 0));
            }
            case 4: {
                updateViews.setBoolean(R.id.analogClockFace, "setEnabled", false);
                break;
            }
        }

        // step 3: work out the dial colors if the dial has to be redrawn
        float[] hsvaColors = null;
        // The background step reads hsvaColors only when it rebuilds the dial, which DialHSVA
        // forces. Skipping this block leaves hsvaColors null.
        if (DrawTypes.containsAny(updateTypes, DrawType.DialHSVA)) {
            ColorSettings colorSettings;

            if (widgetSettings.usesSharedColors()) { // shared palette for the current time of day
                // The shared palette entry is chosen by the current hour through getCurrentOption.
                colorSettings = getCurrentOption(ColorPalettes.getInstance(this).getDayColors());
            } else { // this widget's own colors
                colorSettings = widgetSettings.getColor();
            }

            // The order hue, saturation, value, alpha fixes the indices 0 to 3 that applyHsva
            // receives.
            hsvaColors = BitmapUtils.toHsva(new int[]{
                    colorSettings.getHue(),
                    colorSettings.getSaturation(),
                    colorSettings.getValue(),
                    widgetSettings.getDialAlpha()
            });
        }

        // step 4
        // mark current widget as "cache not available"
        bitmapCache.markUpdating(appWidgetId);

        // cache is going to be updated
        new AsyncTask<Object, Void, Object[]>() {
            // Runs on the thread pool. Its inputs arrive positionally in the order of the
            // executeOnExecutor arguments, after markUpdating has already flagged the widget.
            @Override
            protected Object[] doInBackground(Object[] objects) {

                // Slots 0 to 7 pass inputs through to onPostExecute. Slots 8 to 12 hold the
                // backplate, clock name, date, dial and second-hand bitmaps.
                Object[] destination = new Object[13];

                // [in] settings, app widget ID, remote views, layout pairs, seconds, HSVA colors, widget size, update types, cached images, context
                WidgetSettings widgetSettings = (WidgetSettings) objects[0];
                int appWidgetId = (int) objects[1];
                RemoteViews updateViews = (RemoteViews) objects[2];
                Pair<Integer, Integer>[] layouts = (Pair<Integer, Integer>[]) objects[3];
                long seconds = (long) objects[4];
                float hsvaColors[] = (float[]) objects[5];
                int widgetSize[] = (int[]) objects[6];
                ArrayList<DrawType> updateTypes = (ArrayList<DrawType>) objects[7];
                WidgetImages wi = (WidgetImages) objects[8];
                Context context = (Context) objects[9];

                // [out] the passed-through values, then backplate, clock name, date, dial and second hand bitmaps
                destination[0] = widgetSettings;
                destination[1] = appWidgetId;
                destination[2] = updateViews;
                destination[3] = layouts;
                destination[4] = seconds;
                destination[5] = updateTypes;
                destination[6] = wi;
                destination[7] = context;

                // Used only to size the bitmap byte limit below. Drawing the backplate re-checks
                // the same condition.
                boolean hasBackplate = false;

                if (widgetSettings.hasBackplate() && widgetSize != null) {
                    hasBackplate = true;
                }

                // backplate
                if (DrawTypes.containsAny(updateTypes, DrawType.BackplateHSVA)) {
                    // Each part follows the same pattern: a requested type clears the cached
                    // bitmap, a null bitmap is rebuilt and stored in wi, and anything else is
                    // reused from wi.
                    wi.setBackplate(null);
                }

                if (wi.getBackplate() == null) {
                    if (widgetSettings.hasBackplate() && widgetSize != null) {
                        destination[8] = AppUtils.createColorBitmap(SWUpdateService.this,
                                Color.argb(widgetSettings.getBackplateAlpha(), Color.red(widgetSettings.getBkpColor()), Color.green(widgetSettings.getBkpColor()), Color.blue(widgetSettings.getBkpColor())),
                                widgetSize[0], widgetSize[1]);
                    } else {
                        // Without a backplate or known size, a 1x1 fully transparent bitmap still
                        // fills analogClockFace.
                        destination[8] = AppUtils.createColorBitmap(SWUpdateService.this, Color.argb(0, 0, 0, 0), 1, 1);
                    }

                    wi.setBackplate((Bitmap) destination[8]);
                } else {
                    destination[8] = wi.getBackplate();
                }

                if (DrawTypes.containsAny(updateTypes, DrawType.ClockName)) {
                    wi.setClockName(null);
                }

                if (wi.getClockName() == null) {
                    // When hasClockName is false, a null bitmap is stored. Because null means
                    // "rebuild", this part is recomputed on every pass.
                    if (widgetSettings.hasClockName()) { // clock name is set
                        int size = 30;

                        switch (widgetSettings.getType()) {
                            case "1x1":
                                size = 14;
                                break;
                            case "2x2":
                                size = 18;
                                break;
                            case "3x3":
                                size = 21;
                                break;
                            case "4x4":
                                size = 30;
                                break;
                        }

                        destination[9] = AppUtils.renderTextBitmap(context,
                                AppUtils.formatText(widgetSettings.getLabel(),
                                        widgetSettings.getLabelFont()), size, widgetSettings.getLabelColor(), widgetSettings.getLabelFont(), widgetSettings.getLabelCaps());
                    } else {
                        destination[9] = null;
                    }

                    wi.setClockName((Bitmap) destination[9]);
                } else {
                    destination[9] = wi.getClockName();
                }

                if (DrawTypes.containsAny(updateTypes, DrawType.Date)) {
                    wi.setDate(null);
                }

                if (wi.getDate() == null) {
                    if (widgetSettings.hasDate()) { // date is set

                        String dateFormat = widgetSettings.getDateFormat().getPattern();

                        Calendar dateToset = Calendar.getInstance();

                        int size = 35;

                        switch (widgetSettings.getType()) {
                            case "1x1":
                                size = 15;
                                break;
                            case "2x2":
                                size = 20;
                                break;
                            case "3x3":
                                size = 25;
                                break;
                            case "4x4":
                                size = 35;
                                break;
                        }

                        // "System" in any letter case uses the device's date format. Any other
                        // value is a SimpleDateFormat pattern in the widget's chosen locale.
                        if (dateFormat.equalsIgnoreCase("System")) {
                            destination[10] = AppUtils.renderTextBitmap(context,
                                    StringUtils.applyStyle(AppUtils.formatText(DateFormat.getDateFormat(context)
                                                    .format(dateToset.getTime()),
                                            widgetSettings.getDateFont()),
                                            widgetSettings.getDateCaps()), size, widgetSettings.getDateColor(),
                                    widgetSettings.getDateFont(), widgetSettings.getDateCaps());
                        } else {
                            destination[10] = AppUtils.renderTextBitmap(context,
                                    StringUtils.applyStyle(AppUtils.formatText(new SimpleDateFormat(dateFormat,
                                                    AppUtils.getLocale(widgetSettings.getDateLangId()))
                                                    .format(dateToset.getTime()),
                                            widgetSettings.getDateFont()),
                                            widgetSettings.getDateCaps()), size, widgetSettings.getDateColor(),
                                    widgetSettings.getDateFont(), widgetSettings.getDateCaps());
                        }
                    } else {
                        destination[10] = null;
                    }

                    wi.setDate((Bitmap) destination[10]);
                } else {
                    destination[10] = wi.getDate();
                }

                // the bitmap size limit is shared among the backplate, second hand and dial bitmaps
                int widgetSizeMultiplicator = hasBackplate ? 1 : 0;

                if (widgetSettings.hasSecondHand()) {
                    widgetSizeMultiplicator++;
                }

                // The dial always counts, so the divisor is between 1 and 3. With a backplate and
                // a second hand it is 3.
                widgetSizeMultiplicator++;

                // Evaluates to about 4.8.
                double deviceRatio = 0.8F * 1.5 * 4.0;

                // On a 1080×1920 screen with a divisor of 3, this gives 4.8 × 2,073,600 / 3 =
                // 3,317,760. That value is passed as the limit to scaleToMaxBytes for the dial and
                // the second hand.
                long threshold = (long) ((deviceRatio * AppUtils.getScreenWidth(context) * AppUtils.getScreenHeight(context)) / widgetSizeMultiplicator);

                // do not regenerate if not requested
                if (DrawTypes.containsAny(updateTypes, DrawType.DialHSVA)) {
                    wi.setDial(null);
                }

                if (wi.getDial() == null) {
                    // Decodes the size-specific dial drawable, tints it with the HSVA values from
                    // step 3, and scales it under the threshold.
                    destination[11] = BitmapUtils.scaleToMaxBytes(BitmapUtils.applyHsva(BitmapDecoder.decodeResource(getResources(),
                            layouts[0].first, null),
                            hsvaColors[0], hsvaColors[1], hsvaColors[2], hsvaColors[3]), threshold);

                    wi.setDial((Bitmap) destination[11]);
                } else {
                    destination[11] = wi.getDial();
                }

                if (DrawTypes.containsAny(updateTypes, DrawType.Seconds, DrawType.TicTacSeconds)) {
                    wi.setSecondHand(null);
                }

                if (wi.getSecondHand() == null) {
                    if (widgetSettings.hasSecondHand()) { // if seconds are enabled rotate the second hand bitmap
                        // Rotation is 6 degrees per second. For example, 15 gives 90°.
                        destination[12] = BitmapUtils.scaleToMaxBytes(BitmapUtils.rotate(BitmapDecoder.decodeResource(context.getResources(),
                                layouts[3].first, null),
                                seconds * 360 / 60.0f
                        ), threshold);
                    } else {
                        destination[12] = null;
                    }

                    wi.setSecondHand((Bitmap) destination[12]);
                } else {
                    destination[12] = wi.getSecondHand();
                }

                return destination;

            }

            @Override
            protected void onPostExecute(Object[] result) {
                // onPostExecute runs on the main thread, so the RemoteViews are applied and the
                // cache is changed from there.
                performPostWorkWithBitmaps(result);
            }

            protected void performPostWorkWithBitmaps(Object[] destination) {

                if (destination == null) {
                    return;
                }

                WidgetSettings widgetSettings = (WidgetSettings) destination[0];
                int appWidgetId = (int) destination[1];
                RemoteViews updateViews = (RemoteViews) destination[2];
                Pair<Integer, Integer>[] layouts = (Pair<Integer, Integer>[]) destination[3];
                long seconds = (long) destination[4];
                ArrayList<DrawType> updateTypes = (ArrayList<DrawType>) destination[5];
                WidgetImages wi = (WidgetImages) destination[6];
                Context context = (Context) destination[7];

                Bitmap imageBlend = (Bitmap) destination[8];
                Bitmap imageClockName = (Bitmap) destination[9];
                Bitmap imageDate = (Bitmap) destination[10];
                Bitmap imageBack = (Bitmap) destination[11];
                Bitmap imageSecond = (Bitmap) destination[12];

                // The backplate bitmap becomes the clock face image, and the dial and second hand
                // go into the layout's own views.
                updateViews.setImageViewBitmap(R.id.analogClockFace, imageBlend);

                if (widgetSettings.hasClockName()) {
                    updateViews.setViewVisibility(R.id.clockName, View.VISIBLE);
                    updateViews.setImageViewBitmap(R.id.clockName, imageClockName);
                } else {
                    updateViews.setViewVisibility(R.id.clockName, View.GONE);
                }

                if (widgetSettings.hasDate()) {
                    updateViews.setViewVisibility(R.id.dateName, View.VISIBLE);
                    updateViews.setImageViewBitmap(R.id.dateName, imageDate);
                } else {
                    updateViews.setViewVisibility(R.id.dateName, View.GONE);
                }

                updateViews.setImageViewBitmap(layouts[0].second, imageBack);

                if (widgetSettings.hasSecondHand()) {
                    updateViews.setImageViewBitmap(layouts[3].second, imageSecond);
                    updateViews.setViewVisibility(layouts[3].second, View.VISIBLE);
                } else {
                    // INVISIBLE keeps the view's space in the layout, while the text parts above
                    // use GONE.
                    updateViews.setViewVisibility(layouts[3].second, View.INVISIBLE);
                }

                // right_after_click is shown only for tap action 2, which matches the click intent
                // set up before rendering.
                if (widgetSettings.getTapAction() == 2) {
                    updateViews.setViewVisibility(R.id.right_after_click, View.VISIBLE);
                } else {
                    updateViews.setViewVisibility(R.id.right_after_click, View.GONE);
                }

                // step 5: apply the remote views to the widget
                AppWidgetManager appwidgetmanager = AppWidgetManager.getInstance(context);

                // A failed update is only reported as an event, so caching, the ready mark and
                // pending replays still run.
                try {
                    appwidgetmanager.updateAppWidget(appWidgetId, updateViews);
                } catch (Exception e) {
                    EventTracker.trackEvent("General", "SWUpdateService.updateAppWidget.error",
                            e != null && e.getMessage() != null ? e.getMessage() : "no_error");
                }

                // step 6
                // save the images to the cache
                bitmapCache.put(appWidgetId, wi);

                // step 7
                // mark the cache as ready
                bitmapCache.markReady(appWidgetId);

                // step 8
                // run the update options queued meanwhile
                if (bitmapCache.hasPending(appWidgetId)) {
                    // Replays the queued types for this single widget, built from its settings,
                    // through the normal update path.
                    updateAllWidgets(WidgetEntryList.of(new WidgetEntry(widgetSettings.getAppWidgetId(), widgetSettings.getType())), bitmapCache.takePending(appWidgetId));
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, widgetSettings, appWidgetId, updateViews, layouts, seconds, hsvaColors, widgetSize, updateTypes, wi, this);
    }

    /**
     * Uses the current local hour of the default Calendar.
     */
    public static ColorSettings getCurrentOption(ArrayList<ColorSettings> colorSettings) {
        return getOptionForTime(colorSettings, Calendar.getInstance());
    }

    /**
     * Shifts the hour so that periods start at 6:00, then picks the period that contains it. Index
     * 0 covers 6–11, 1 covers 12–18, 2 covers 19–21, and 3 covers 22–5. The list needs at least
     * four entries.
     */
    public static ColorSettings getOptionForTime(ArrayList<ColorSettings> colorSettings, Calendar cal) {
        int hour = cal.get(Calendar.HOUR_OF_DAY) - updateHours[0];
        // For 3:00, 3 − 6 = −3 becomes 21. That is not below 6, 13 or 16, so the loop leaves index
        // 3.
        if (hour < 0) hour += 24; // wrap around midnight

        int nearestHour = updateHours.length - 1;

        for (int i = 1; i < updateHours.length; i++) {
            // Compares against shifted bounds of 6, 13 and 16. For 20:00, the shifted hour is 14,
            // so i = 3 is the first bound above it and gives index 2.
            if (hour < updateHours[i] - updateHours[0]) {
                nearestHour = i - 1;
                break;
            }
        }

        return colorSettings.get(nearestHour);
    }

    /**
     * Repeated calls with the same state do nothing, so at most one Ticker exists.
     */
    private void setTicking(boolean tick) {
        if (tick && ticker != null) return;
        if (!tick && ticker == null) return;
        if (tick) {
            final ArrayList<DrawType> tickTypes = new ArrayList<>();
            tickTypes.add(DrawType.TicTacSeconds);

            ticker = new Ticker();

            ticker.setListener(new TickListener() {
                @Override
                public void onTick() {
                    // Every tick asks for a second-hand-only update for all widgets. With the
                    // screen off it is dropped, and while the tick sound plays it is queued.
                    performUpdate(StringUtils.buildUpdateBundle(null, tickTypes));
                }
            });
            ticker.start();
        } else {
            ticker.stop();
            ticker = null;
        }
    }

    /**
     * All three alarm groups repeat once a day.
     */
    public static void scheduleAllAlarms(Context context) {
        scheduleHourlyUpdates(context, AlarmManager.INTERVAL_DAY);
        scheduleDailyDateCheck(context, AlarmManager.INTERVAL_DAY);
        scheduleBirthdayAlarm(context, AlarmManager.INTERVAL_DAY);
    }

    private static void scheduleBirthdayAlarm(Context context, long interval) {
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent();
        intent.setAction("com.synevio.springanalogclock.HAPPY_BIRTHDAY");
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        // Request code 11110 identifies this alarm, so cancelling it first replaces an earlier
        // schedule instead of adding a second one.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, 11110, intent, 0);
        mgr.cancel(alarmPendingIntent);


        Calendar updateTime = Calendar.getInstance();
        int initHour = updateTime.get(Calendar.HOUR_OF_DAY);

        updateTime.setTimeInMillis(System.currentTimeMillis());

        // Today's midnight is already past, so AlarmManager delivers the first alarm right away
        // and then every 24 hours.
        updateTime.set(Calendar.HOUR_OF_DAY, 0);
        updateTime.set(Calendar.MINUTE, 0);
        updateTime.set(Calendar.SECOND, 0);
        updateTime.set(Calendar.MILLISECOND, 0);

        mgr.setRepeating(AlarmManager.RTC_WAKEUP,
                updateTime.getTimeInMillis(),
                interval, alarmPendingIntent);
    }

    private static void scheduleHourlyUpdates(Context context, long interval) {
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int k = 0; k < updateHours.length; k++) {
            // Request codes 0 to 3 keep the four alarms distinct, even though they share the same
            // ITS_TIME intent.
            PendingIntent pi = PendingIntent.getBroadcast(context, k, createItsTimeIntent(), 0);
            mgr.cancel(pi);

            int hour = updateHours[k];

            Calendar updateTime = Calendar.getInstance();
            int initHour = updateTime.get(Calendar.HOUR_OF_DAY);
            updateTime.setTimeInMillis(System.currentTimeMillis());
            updateTime.set(Calendar.HOUR_OF_DAY, hour);
            updateTime.set(Calendar.MINUTE, 0);
            updateTime.set(Calendar.SECOND, 0);
            updateTime.set(Calendar.MILLISECOND, 0);

            // An hour that has already begun moves to tomorrow. At 12:30, the 6 and 12 o'clock
            // alarms start tomorrow, and the 19 and 22 o'clock alarms start today.
            if (hour <= initHour) {
                updateTime.add(Calendar.DATE, 1);
            }

            mgr.setRepeating(AlarmManager.RTC_WAKEUP,
                    updateTime.getTimeInMillis(),
                    interval, pi);
        }
    }

    private static void scheduleDailyDateCheck(Context context, long interval) {
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Request code 10101 keeps this alarm apart from the hourly ones at codes 0 to 3.
        PendingIntent pi = PendingIntent.getBroadcast(context, 10101, createItsTimeIntent(), 0);

        Calendar updateTime = Calendar.getInstance();
        // The first trigger is 00:00:05 today, with the current milliseconds left unchanged.
        updateTime.set(Calendar.HOUR_OF_DAY, 0);
        updateTime.set(Calendar.MINUTE, 0);
        updateTime.set(Calendar.SECOND, 5);

        mgr.setRepeating(AlarmManager.RTC_WAKEUP,
                updateTime.getTimeInMillis(),
                interval, pi);
    }

    /**
     * FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app even when it is in the
     * stopped state. SWDateAndTimeChangeReceiver maps this action to DialHSVA and Date.
     */
    private static Intent createItsTimeIntent() {
        Intent intent = new Intent();
        intent.setAction("com.synevio.springanalogclock.ITS_TIME");
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        return intent;
    }
}

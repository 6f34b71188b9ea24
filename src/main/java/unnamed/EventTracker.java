/*
 * Builds analytics hits as string maps and sends them through the static SWApplication.tracker.
 * Both methods read that field on every call, so it must be set before either one runs.
 */
package unnamed;

import com.google.android.gms.analytics.Tracker;
import com.synevio.springanalogclock.SWApplication;

import java.util.HashMap;

/**
 * Sends analytics hits through the application's tracker.
 */
public final class EventTracker {
    private EventTracker() {}

    public static void trackEvent(String category, String action, String label) {
        Tracker tracker = SWApplication.tracker;
        HashMap<String, String> hit = new HashMap<>();
        hit.put("type", "event");
        hit.put("category", category);
        hit.put("action", action);
        // A null label leaves the key out of the hit entirely.
        if (label != null) {
            hit.put("label", label);
        }
        tracker.send(hit);
    }

    public static void trackScreen(Class<?> screen) {
        Tracker tracker = SWApplication.tracker;
        // Setting the screen name on the tracker before sending ties this screenview to it.
        tracker.setScreenName(screen.getSimpleName());
        HashMap<String, String> hit = new HashMap<>();
        hit.put("type", "screenview");
        tracker.send(hit);
    }
}

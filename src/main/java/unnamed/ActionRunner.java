package unnamed;

import android.content.Context;

public final class ActionRunner {
    private ActionRunner() {}

    /**
     * Runs the action; a failure is not thrown on but reported under the category.
     */
    public static void runTracked(Context context, String category, Runnable action) {
        try {
            action.run();
        } catch (Exception e) {
            EventTracker.trackEvent(category, "Error", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }
}

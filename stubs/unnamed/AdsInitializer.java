/*
 * Stand-in for the ad library's start. It has no network to start, and only notes that it ran.
 */
package unnamed;

import android.content.Context;

public class AdsInitializer {
    static boolean initialized;

    public static void initialize(Context context, AdsConfig config) {
        initialized = true;
    }
}

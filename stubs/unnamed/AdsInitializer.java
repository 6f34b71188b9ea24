/*
 * Stand-in for the ad library's start. It has no network to start.
 */
package unnamed;

import android.content.Context;

public class AdsInitializer {
    public static void initialize(Context context, AdsConfig config) {
    }
}

/*
 * Tells whether the screen's size class counts as a tablet.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public final class TabletUtils {
    private TabletUtils() {}

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Both large and xlarge screens pass this test.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}

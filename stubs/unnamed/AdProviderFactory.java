/*
 * Stand-in for the ad library's provider factory.
 */
package unnamed;

import android.content.Context;

public class AdProviderFactory {
    public static AdProvider create(Context context) {
        return new AdProvider();
    }
}

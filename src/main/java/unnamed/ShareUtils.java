/*
 * Offers the app's public store link as plain text through the system chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.synevio.springanalogclock.R;

public final class ShareUtils {
    private ShareUtils() {}

    /**
     * Lets the user pick an app to send the app's store link with.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // Uses the https store page rather than the market link, so any browser can open it.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + ": " + AppUtils.getWebUrl(activity.getPackageName()));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }
}

package unnamed;

import android.content.Context;

/**
 * The application context, set by SWApplication.onCreate.
 */
public class AppContextHolder {
    public static Context context;
}

package com.synevio.springanalogclock;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The system's wallpaper service in tests. Robolectric's own shadow of WallpaperManager fails to
 * load on SDK 35 (it names a class of SDK 36), so this one keeps the wallpaper set from a
 * resource.
 */
@Implements(WallpaperManager.class)
public class WallpaperServiceShadow {
    static int resource;

    @Implementation
    protected int setResource(int resid, int which) {
        resource = resid;
        return 1;
    }

    @Resetter
    public static void reset() {
        resource = 0;
    }
}

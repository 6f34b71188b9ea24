package com.synevio.springanalogclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The widget tap's way into the wallpapers: opens WallpaperActivity with the extras it was given.
 */
public class SplashWallpaperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent wallpapers = new Intent(this, WallpaperActivity.class);
        if (getIntent().getExtras() != null) {
            wallpapers.putExtras(getIntent().getExtras());
        }
        startActivity(wallpapers);
        finish();
    }
}

package com.synevio.springanalogclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher's and the widget tap's way into the settings: opens TabSettingsActivity with the
 * extras it was given.
 */
public class SplashSettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent settings = new Intent(this, TabSettingsActivity.class);
        if (getIntent().getExtras() != null) {
            settings.putExtras(getIntent().getExtras());
        }
        startActivity(settings);
        finish();
    }
}

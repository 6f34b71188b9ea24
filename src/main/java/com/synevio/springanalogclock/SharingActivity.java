/*
 * Starts sharing through ShareUtils.shareApp and finishes at once, so this activity never stays on
 * screen by itself.
 */
package com.synevio.springanalogclock;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ShareUtils;

/**
 * Shares the app's store link, then closes.
 */
public class SharingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareUtils.shareApp(this);
        finish();
    }
}

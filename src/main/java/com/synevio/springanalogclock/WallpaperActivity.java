/*
 * Shows the app's three wallpaper drawables one at a time and lets the user step through them and
 * set the shown one as the device wallpaper. onCreate wires the buttons and loads the first page.
 * showPage is the only method that writes page, and it swaps a new ImageFragment into the pager
 * container. setWallpaper reads page, so it applies whichever image showPage last displayed.
 * Boolean extras on the launching intent decide whether the Up arrow and the settings button
 * appear.
 */
package com.synevio.springanalogclock;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.jalriria.fragments.ImageFragment;

import java.io.IOException;

/**
 * The app's wallpapers, one a page, each shown by an ImageFragment. The shown one can be set as
 * the home screen's wallpaper. ShowBackButton and ShowSettingsButton say which buttons it has.
 */
public class WallpaperActivity extends Activity {
    /**
     * The array order is the paging order, and its length drives the wrap in showPage, so adding
     * an entry here needs no other change.
     */
    private static final int[] WALLPAPERS = {R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3};

    /**
     * Index into WALLPAPERS; after each showPage call it lies between 0 and WALLPAPERS.length - 1.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        if (getActionBar() != null) {
            // The Up arrow appears only when the caller asks for it; tapping it reaches
            // onOptionsItemSelected, which finishes this screen.
            getActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("ShowBackButton", false));
        }

        View settingsButton = findViewById(R.id.wallpaperSettings);
        settingsButton.setVisibility(getIntent().getBooleanExtra("ShowSettingsButton", false) ? View.VISIBLE : View.GONE);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settings = new Intent(WallpaperActivity.this, TabSettingsActivity.class);
                if (getIntent().getExtras() != null) {
                    // Passes every launch extra, including both button flags, on to the settings
                    // screen.
                    settings.putExtras(getIntent().getExtras());
                }
                startActivity(settings);
            }
        });
        findViewById(R.id.wallpaperPrev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(page - 1);
            }
        });
        findViewById(R.id.wallpaperNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(page + 1);
            }
        });
        findViewById(R.id.wallpaperSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaper();
            }
        });

        // Runs on every creation, including recreation, so the display always starts again at the
        // first wallpaper.
        showPage(0);
    }

    /**
     * Pages wrap around at either end.
     */
    private void showPage(int index) {
        // Adding the length before the modulo keeps the result non-negative: with three
        // wallpapers, index -1 gives (-1 + 3) % 3 = 2, the last one, and index 3 gives 0. This
        // holds for any index down to -length, which the ±1 steps never go below.
        page = (index + WALLPAPERS.length) % WALLPAPERS.length;
        Bundle arguments = new Bundle();
        arguments.putInt("IMGBUNDLEKEY", WALLPAPERS[page]);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(arguments);
        // replace removes the previous page's fragment, so the container holds one image at a
        // time.
        getFragmentManager().beginTransaction().replace(R.id.wallpaperPager, fragment).commit();
    }

    private void setWallpaper() {
        try {
            // When applying the drawable throws IOException, the exception's message is shown
            // instead of the success text.
            WallpaperManager.getInstance(this).setResource(WALLPAPERS[page]);
            Toast.makeText(this, R.string.wallpaper_set_done, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Drives the wallpaper screen through its two entry points under Robolectric: a widget tap that
 * goes through SplashWallpaperActivity, and the promo on the clock settings page.
 * WallpaperServiceShadow is installed for the whole class, so the test can read the resource that
 * setting a wallpaper recorded in its static field resource. The first test pages forward and back
 * and sets a wallpaper. It then follows the settings button and checks that the widget id from the
 * tap is still carried along.
 */
package com.synevio.springanalogclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The wallpaper screen, opened by tap action 1 and by the clock page's promo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperServiceShadow.class)
public class WallpaperTest {

    /**
     * Idles the main looper first so that a page change posted by a click has taken effect. It
     * then takes child 0 of wallpaperPager as the shown image and returns the resource id its
     * drawable was made from.
     */
    private static int shownWallpaper(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = (ImageView) ((android.view.ViewGroup) activity.findViewById(R.id.wallpaperPager)).getChildAt(0);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapOpensPagesSetsWallpaperAndSettings() {
        // The extras on the tap intent carry through to the checks below: widget 9, back button
        // hidden, settings button shown.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashWallpaperActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9)
                .putExtra("ShowBackButton", false)
                .putExtra("ShowSettingsButton", true);
        Activity splash = Robolectric.buildActivity(SplashWallpaperActivity.class, tap).setup().get();
        // The splash screen only forwards: it starts WallpaperActivity and finishes itself.
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The forwarded intent is what WallpaperActivity receives, so it decides the settings
        // button and the widget id checked below.
        Activity wallpapers = Robolectric.buildActivity(WallpaperActivity.class, opened).setup().get();
        assertEquals(R.drawable.wallpaper_1, shownWallpaper(wallpapers));
        wallpapers.findViewById(R.id.wallpaperNext).performClick();
        assertEquals(R.drawable.wallpaper_2, shownWallpaper(wallpapers));
        // From wallpaper_2, one Prev goes to wallpaper_1 and the next wraps around to the last
        // page, which the test expects to be wallpaper_3.
        wallpapers.findViewById(R.id.wallpaperPrev).performClick();
        wallpapers.findViewById(R.id.wallpaperPrev).performClick();
        assertEquals(R.drawable.wallpaper_3, shownWallpaper(wallpapers));

        // Setting acts on the page shown now, so the recorded resource must be wallpaper_3 and not
        // the first page.
        wallpapers.findViewById(R.id.wallpaperSet).performClick();
        assertEquals(R.drawable.wallpaper_3, WallpaperServiceShadow.resource);

        View settingsButton = wallpapers.findViewById(R.id.wallpaperSettings);
        assertEquals(View.VISIBLE, settingsButton.getVisibility());
        settingsButton.performClick();
        Intent settings = shadowOf(wallpapers).getNextStartedActivity();
        assertEquals(TabSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The default of 0 would show up if the widget id were lost on the way from the tap to the
        // settings screen.
        assertEquals(9, settings.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void clockPagePromoOpensItWithoutSettingsButton() {
        // Built with no intent extras, as the settings page is opened on its own here.
        Activity settings = Robolectric.buildActivity(TabSettingsActivity.class).setup().get();
        settings.findViewById(R.id.clock_options_wallpaper_promo).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), opened.getComponent().getClassName());

        Activity wallpapers = Robolectric.buildActivity(WallpaperActivity.class, opened).setup().get();
        assertEquals(R.drawable.wallpaper_1, shownWallpaper(wallpapers));
        // On this path the settings button is removed from layout (GONE), not just hidden.
        assertEquals(View.GONE, wallpapers.findViewById(R.id.wallpaperSettings).getVisibility());
    }
}

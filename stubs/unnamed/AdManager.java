/*
 * Stand-in for the ad library's manager: it keeps the networks' settings and whether ads are
 * paused. It shows no ads.
 */
package unnamed;

import android.content.Context;

public class AdManager {
    private static AdManager instance;

    private Context context;
    private AdMobConfig adMobConfig;
    private FacebookConfig facebookConfig;
    private boolean paused;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdManager withContext(Context context) {
        this.context = context;
        return this;
    }

    public AdManager withAdMob(AdMobConfig config) {
        adMobConfig = config;
        return this;
    }

    public AdManager withFacebook(FacebookConfig config) {
        facebookConfig = config;
        return this;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}

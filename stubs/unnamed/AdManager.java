/*
 * Stand-in for the ad library's manager: it keeps whether ads are paused. It shows no ads, so the
 * networks' settings are taken and not kept.
 */
package unnamed;

import android.content.Context;

public class AdManager {
    private static AdManager instance;

    private boolean paused;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdManager withContext(Context context) {
        return this;
    }

    public AdManager withAdMob(AdMobConfig config) {
        return this;
    }

    public AdManager withFacebook(FacebookConfig config) {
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

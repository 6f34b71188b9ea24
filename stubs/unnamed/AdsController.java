/*
 * Stand-in for the ad library's controller: it tells the registered listeners when ads are to
 * pause and resume.
 */
package unnamed;

import java.util.ArrayList;

public class AdsController {
    public interface Listener {
        void pauseAds();

        void resumeAds();
    }

    private static AdsController instance;
    private final ArrayList<Listener> listeners = new ArrayList<>();

    public static AdsController getInstance() {
        if (instance == null) {
            instance = new AdsController();
        }
        return instance;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void pauseAds() {
        for (Listener listener : listeners) {
            listener.pauseAds();
        }
    }

    public void resumeAds() {
        for (Listener listener : listeners) {
            listener.resumeAds();
        }
    }
}

package unnamed;

/**
 * State of the tick sound. While it plays, second hand redraws wait. No screen of the app starts
 * the sound, so it is never playing.
 */
public class TickSound {
    private static TickSound instance;
    private boolean playing;

    public static TickSound getInstance() {
        if (instance == null) {
            instance = new TickSound();
        }
        return instance;
    }

    public boolean isPlaying() {
        return playing;
    }
}

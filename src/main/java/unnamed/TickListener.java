package unnamed;

public interface TickListener {
    /**
     * Called on the main thread once a second while the Ticker runs.
     */
    void onTick();
}

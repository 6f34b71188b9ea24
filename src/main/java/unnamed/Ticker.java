/*
 * Calls a listener on the main thread at each wall-clock second from start until stop; each tick
 * reposts itself, and stop clears both the flag and any queued tick.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener on the main thread at the start of every second until stopped.
 */
public class Ticker {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TickListener listener;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (listener != null) {
                listener.onTick();
            }
            scheduleNext();
        }
    };

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        scheduleNext();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void scheduleNext() {
        // Waits until the next whole second: at a time ending in 250 ms the delay is 750 ms, and
        // exactly on a second it is a full 1000 ms.
        handler.postDelayed(tick, 1000 - System.currentTimeMillis() % 1000);
    }
}

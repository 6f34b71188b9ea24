package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A short shimmer over a view: its opacity dips and comes back.
 */
public class ShimmerAnimator {
    private final View target;

    public ShimmerAnimator(View target) {
        this.target = target;
    }

    public void start() {
        ObjectAnimator.ofFloat(target, "alpha", 1f, 0.3f, 1f).setDuration(1200).start();
    }
}

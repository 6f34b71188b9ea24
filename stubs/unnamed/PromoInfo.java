/*
 * Stand-in for the promotion service's answer. The service can't be reached from here, so there is
 * never a promo nor a banner.
 */
package unnamed;

import android.content.Context;

public class PromoInfo {
    public interface Promo {
        boolean isActive();
    }

    public interface Banner {
        boolean isEnabled();
    }

    public static PromoInfo load(Context context) {
        return new PromoInfo();
    }

    public Promo getPromo() {
        return null;
    }

    public Banner getBanner() {
        return null;
    }
}

/*
 * Stand-in for the app store's in-app billing. It can't reach a store, so every purchase is
 * reported unpaid.
 */
package unnamed;

import android.content.Context;

public class InAppBilling {
    public static final String SKU = "premium";
    public static final String UNPAID = "unpaid";
    public static final String PAID = "paid";

    public interface Listener {
        void onPurchaseStatusChanged(String inAppSku, String status);
    }

    public static void queryPurchase(Context context, Listener listener) {
        listener.onPurchaseStatusChanged(SKU, UNPAID);
    }
}

package com.jalriria.fragments;

import android.view.View;

import com.jalriria.customviews.CustomPromoView;
import com.synevio.springanalogclock.TabSettingsActivity;

import unnamed.InAppBilling;
import unnamed.PromoInfo;

/**
 * A settings page with a promo banner. Each time it shows, it asks the store for the purchase
 * status; a paid app shows no promo.
 */
public class BaseConfigOptionsFragment extends BaseFragment implements InAppBilling.Listener {
    protected CustomPromoView promoView;

    @Override
    public void onResume() {
        super.onResume();
        InAppBilling.queryPurchase(getActivity(), this);
    }

    @Override
    public void onPurchaseStatusChanged(String inAppSku, String status) {
        if (InAppBilling.PAID.equals(status)) {
            hidePromo();
        }
    }

    public void showPromo(PromoInfo promoInfo) {
        promoView.setVisibility(View.VISIBLE);
    }

    public void hidePromo() {
        promoView.setVisibility(View.GONE);
    }

    /**
     * Stores a page's value under its key.
     */
    public void saveString(String key, String value) {
        ((TabSettingsActivity) getActivity()).saveSetting(key, value, true);
    }
}

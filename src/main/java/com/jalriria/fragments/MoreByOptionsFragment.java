/*
 * Builds the "more" tab of the settings screen, with rows that leave the app to show more clocks,
 * rate the app, share it or send feedback by email, plus a promo panel. initViews fills the row
 * texts from string resources and shows or hides the promo panel from the activity's promo info,
 * and setListeners then attaches one click handler to each row. Every handler logs an event
 * through the TabSettingsActivity before starting its intent. Purchase status changes are passed
 * on to the activity.
 */
package com.jalriria.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.synevio.springanalogclock.R;
import com.synevio.springanalogclock.TabSettingsActivity;
import com.jalriria.customviews.CustomPromoView;
import com.jalriria.customviews.CustomViewSummaryAndDialogWithIcon;

import unnamed.AppUtils;
import unnamed.ShareUtils;

/**
 * The host must be a TabSettingsActivity, because it is cast to that type in initViews.
 */
public class MoreByOptionsFragment extends BaseConfigOptionsFragment {
    private CustomViewSummaryAndDialogWithIcon moreClocksView, rateView, shareView, feedbackView;
    private TabSettingsActivity activity;

    public static MoreByOptionsFragment newInstance() {
        return new MoreByOptionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more_by_options, container, false);
        initViews(rootView);
        setListeners();
        return rootView;
    }

    @Override
    public void onPurchaseStatusChanged(String inAppSku, String status) {
        // Passes purchase changes to the activity, always with false as the third argument.
        activity.handlePurchaseStatus(inAppSku, status, false);
    }

    private void initViews(View rootView) {
        activity = (TabSettingsActivity) getActivity();
        moreClocksView = (CustomViewSummaryAndDialogWithIcon) rootView.findViewById(R.id.moreClocksView);
        moreClocksView.setSummary(getResources().getString(R.string.more_clocks));
        rateView = (CustomViewSummaryAndDialogWithIcon) rootView.findViewById(R.id.rateView);
        rateView.setSummary(getResources().getString(R.string.rate_app));
        // Subtitles are built by joining a resource string, a space, the app name and "!".
        rateView.setTvText(getResources().getString(R.string.rate_app_subtitle) + " " + getResources().getString(R.string.app_name) + "!");
        shareView = (CustomViewSummaryAndDialogWithIcon) rootView.findViewById(R.id.shareView);
        shareView.setSummary(getResources().getString(R.string.share_app));
        shareView.setTvText(getResources().getString(R.string.share_app_subtitle) + " " + getResources().getString(R.string.app_name) + "!");
        feedbackView = (CustomViewSummaryAndDialogWithIcon) rootView.findViewById(R.id.feedbackView);
        feedbackView.setSummary(getResources().getString(R.string.send_feedback));
        promoView = (CustomPromoView) rootView.findViewById(R.id.promoView);
        // The promo panel is shown only when the promo info, its promo and that promo's active
        // flag all check out; a null at any level hides it.
        if(activity.getPromoInfo() != null && activity.getPromoInfo().getPromo() != null && activity.getPromoInfo().getPromo().isActive()){
            showPromo(activity.getPromoInfo());
        } else {
            hidePromo();
        }
    }

    private void setListeners() {
        moreClocksView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the click before the intent is started, so the event is recorded even if
                // both launches fail.
                activity.trackEvent(new Object[]{"MoreClocks", getResources().getString(R.string.on_play_store)});
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setData(Uri.parse(getResources().getString(R.string.more_apps_market)));
                try {
                    // Tries the store link first; if no app can handle it,
                    // ActivityNotFoundException sends the user to the browser link instead.
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_apps_browser))));
                }
            }
        });

        rateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.trackEvent(new Object[]{"Rate", activity.getPackageName()});
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                // Uses the same store-then-web fallback, with both links built by AppUtils from
                // this app's package name.
                myIntent.setData(Uri.parse(AppUtils.getMarketUrl(activity.getPackageName())));
                try {
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.getWebUrl(activity.getPackageName()))));
                }
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.trackEvent(new Object[]{"ShareLink", activity.getPackageName()});
                // Sharing is delegated completely to ShareUtils, using the host activity as
                // context.
                ShareUtils.shareApp(getActivity());
            }
        });

        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.trackEvent(new Object[]{"Send us feedback mail", activity.getPackageName()});
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type narrows the chooser to apps that handle email, and the
                // recipient and subject are filled in from string resources.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.send_feedback_email_subject) + " " + getResources().getString(R.string.app_name));
                try {
                    // The intent is wrapped in a chooser; if no app can handle it, a short toast
                    // is shown instead of crashing.
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.choose_email_client)));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, getResources().getString(R.string.no_email_client_inst), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

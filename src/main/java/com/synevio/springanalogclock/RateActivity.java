/*
 * Shows a prompt asking the user to rate the app and stores the answer in the "ShowAgain" flag of
 * the "PrefsForWidget" preferences. onCreate builds the screen and the action bar. onResume styles
 * the positive button and attaches every button listener. Each listener writes the flag and
 * finishes, opens a dialog, starts the share screen, or cross-fades to the thank-you panel. Back
 * and the up arrow both go through onBackPressed, which shows an exit dialog unless the activity
 * was opened with the "ShowBackButton" extra set to true.
 */
package com.synevio.springanalogclock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AppUtils;
import unnamed.EventTracker;

public class RateActivity extends WidgetPreviewActivity
{

    /**
     * The two panels cross-fade in showThankYouPanel; onCreate leaves mainPanel visible and
     * thankYouPanel invisible.
     */
    private LinearLayout mainPanel;
    private LinearLayout thankYouPanel;

    /**
     * Holds the "ShowAgain" flag that the buttons and dialog choices write: true to ask again
     * later, false to stop asking.
     */
    private SharedPreferences prefs;
    /**
     * Read once in onCreate and false when the extra is absent. It decides both whether the up
     * arrow shows and whether back leaves at once or first shows the exit dialog.
     */
    private boolean showBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        showBackButton = false;
        // Guards the extra lookup so a missing intent leaves the default of false.
        if (getIntent() != null)
        {
            showBackButton = getIntent().getBooleanExtra("ShowBackButton", false);
        }

        setContentView(R.layout.activity_rate);

        prefs = RateActivity.this.getSharedPreferences("PrefsForWidget", Context.MODE_PRIVATE);

        ActionBar ab = getActionBar();
        ab.setDisplayHomeAsUpEnabled(showBackButton);
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowTitleEnabled(false);
        // A colour with zero alpha makes the action bar background fully transparent, so the
        // layout shows through behind it.
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP paints the tint only over the arrow's opaque pixels, so the arrow keeps its
        // shape and takes the tint colour.
        upArrow.setColorFilter(getResources().getColor(R.color.up_arrow_tint), PorterDuff.Mode.SRC_ATOP);
        getActionBar().setHomeAsUpIndicator(upArrow);

        applyTranslucentStatusBar();

        TextView textView = (TextView) findViewById(R.id.rateAppStatement);
        // Joins the strings as "<text_rate> <app_name_short>?". The thank-you text below follows
        // the same pattern with three parts separated by single spaces.
        textView.setText(getResources().getString(R.string.text_rate) + " " + getResources().getString(R.string.app_name_short) + "?");
        textView = (TextView) findViewById(R.id.thankYouStatement);
        textView.setText(getResources().getString(R.string.text_thank_you) + " " + getResources().getString(R.string.app_name_short) + " " + getResources().getString(R.string.text_app_experience));

        mainPanel = (LinearLayout) findViewById(R.id.mainPanel);
        thankYouPanel = (LinearLayout) findViewById(R.id.thankYouPanel);

        // INVISIBLE keeps the thank-you panel's layout space, so fading it in later does not shift
        // the other views.
        mainPanel.setVisibility(View.VISIBLE);
        thankYouPanel.setVisibility(View.INVISIBLE);

        setupPreview();
    }

    @Override
    protected void applyTranslucentStatusBar()
    {
        // Translucent status is requested only on API 19 (KitKat) and above; on older versions the
        // flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on every resume, so returning from the share screen or the store logs the screen
        // again.
        EventTracker.trackScreen(this.getClass());

        // Runs on each resume rather than once in onCreate. setOnClickListener replaces the
        // previous listener, so repeated resumes do not stack handlers, but the button background
        // is rebuilt each time.
        setupClickListeners();
    }

    /**
     * Builds a two-state background in code. When pressed, it shows a stack of three rounded
     * rectangles. In every other state, it shows two rounded rectangles, with the top one raised
     * 2dp so the lower one shows as a bottom strip.
     */
    private void styleRateButton(LinearLayout rateButton, ImageView buttonIcon, TextView buttonText)
    {
        StateListDrawable stateDrawable = new StateListDrawable();
        GradientDrawable gradient0 = new GradientDrawable();
        gradient0.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes eight radii, an x and a y value for each of the four corners, so
        // all corners get the same 5dp rounding.
        gradient0.setCornerRadii(new float[]{AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5),AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5)});
        gradient0.setColor(getResources().getColor(R.color.neon_1_down));
        GradientDrawable gradient1 = new GradientDrawable();
        gradient1.setShape(GradientDrawable.RECTANGLE);
        gradient1.setCornerRadii(new float[]{AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5),AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5)});
        gradient1.setColor(getResources().getColor(R.color.neon_1_shadow));
        GradientDrawable gradient2 = new GradientDrawable();
        gradient2.setShape(GradientDrawable.RECTANGLE);
        gradient2.setCornerRadii(new float[]{AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5),AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5)});
        gradient2.setColor(getResources().getColor(R.color.neon_1_light));
        Drawable[] layers = {gradient0, gradient1, gradient2};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // setLayerInset takes index, left, top, right, bottom, so only layer 0 is pulled up 2dp
        // from the bottom edge.
        layerDrawable.setLayerInset(0, 0, 0, 0, AppUtils.dpToPx(this, 2));
        // The pressed entry has to be added before the catch-all entry, because StateListDrawable
        // uses the first entry whose state set matches.
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
        GradientDrawable gradient3 = new GradientDrawable();
        gradient3.setShape(GradientDrawable.RECTANGLE);
        gradient3.setCornerRadii(new float[]{AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5),AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5)});
        gradient3.setColor(getResources().getColor(R.color.neon_1_bg));
        GradientDrawable gradient4 = new GradientDrawable();
        gradient4.setShape(GradientDrawable.RECTANGLE);
        gradient4.setCornerRadii(new float[]{AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5),AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5)});
        gradient4.setColor(getResources().getColor(R.color.neon_1_text));
        Drawable[] layers2 = {gradient3, gradient4};
        LayerDrawable layerDrawable2 = new LayerDrawable(layers2);
        // Raising the top layer 2dp leaves gradient3 visible as a 2dp strip along the bottom in
        // the unpressed state.
        layerDrawable2.setLayerInset(1, 0, 0, 0, AppUtils.dpToPx(this, 2));
        // An empty state set matches any state, so this entry acts as the default for every state
        // that is not pressed.
        stateDrawable.addState(new int[]{}, layerDrawable2);

        rateButton.setBackgroundDrawable(stateDrawable);

        buttonIcon.setColorFilter(AppUtils.tintColor(getResources().getColor(R.color.neon_1_text)));
        buttonText.setTextColor(AppUtils.tintColor(getResources().getColor(R.color.neon_1_text)));
    }

    private void setupClickListeners()
    {
        LinearLayout rateLaterButton = (LinearLayout) findViewById(R.id.rateLaterButton);
        LinearLayout rateNegativeButton = (LinearLayout) findViewById(R.id.rateNegativeButton);
        LinearLayout ratePositiveButton = (LinearLayout) findViewById(R.id.ratePositiveButton);
        // Only the positive button gets the coded style; the other buttons keep whatever
        // background the layout gives them.
        styleRateButton(ratePositiveButton, (ImageView) findViewById(R.id.ratePositiveButtonIcon), (TextView) findViewById(R.id.ratePositiveButtonText));
        LinearLayout rateShareButton = (LinearLayout) findViewById(R.id.rateShareButton);
        LinearLayout rateRateButton = (LinearLayout) findViewById(R.id.rateRateButton);

        rateLaterButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // commit writes synchronously, so the flag is saved before finish closes the
                // screen.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("ShowAgain", true);
                editor.commit();

                EventTracker.trackEvent("RateAct", "ClickButton", "AskLaterButton");

                finish();
            }
        });

        rateNegativeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EventTracker.trackEvent("RateAct", "ClickButton", "HateItButton");

                // No preference is written here; the dialog's buttons decide the flag.
                showHateMailDialog();
            }
        });

        ratePositiveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EventTracker.trackEvent("RateAct", "ClickButton", "LoveItButton");

                // The positive answer writes no flag and does not finish; it only swaps the
                // visible panel.
                showThankYouPanel();
            }
        });

        rateShareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The flag is cleared and the activity stays open, so pressing back from the share
                // screen returns here.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("ShowAgain", false);
                editor.commit();

                EventTracker.trackEvent("RateAct", "ClickButton", "ShareButton");

                Intent intent = new Intent(RateActivity.this, SharingActivity.class);
                startActivity(intent);
            }
        });

        rateRateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("ShowAgain", false);
                editor.commit();

                EventTracker.trackEvent("RateAct", "Rate", getPackageName());

                Intent i = new Intent(Intent.ACTION_VIEW);
                // Tries the store URL first. If no installed app handles it, startActivity throws
                // ActivityNotFoundException and the web URL for the same package is opened
                // instead.
                i.setData(Uri.parse(AppUtils.getMarketUrl(getPackageName())));
                try
                {
                    startActivity(i);
                }
                catch (ActivityNotFoundException e)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.getWebUrl(getPackageName()))));
                }

                // The screen finishes whichever URL was opened.
                finish();
            }
        });
    }

    private void showThankYouPanel()
    {
        // Alpha is set to 0 before the panel becomes visible, so it does not flash at full opacity
        // before the fade starts.
        thankYouPanel.setAlpha(0f);
        thankYouPanel.setVisibility(View.VISIBLE);
        thankYouPanel.animate()
                .alpha(1f)
                .setDuration(800)
                .setListener(null);
        mainPanel.animate()
                .alpha(0f)
                .setDuration(800)
                .setListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        // A view at alpha 0 still takes touches; making it INVISIBLE when the 800
                        // ms fade ends stops taps from reaching the hidden buttons.
                        mainPanel.setVisibility(View.INVISIBLE);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // Routes the up arrow through onBackPressed, so up and the system back key share one
            // exit path.
            onBackPressed();
            return true;
        }

        // Returning false leaves any other menu item unhandled here.
        return false;
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.activity_rate;
    }

    @Override
    protected String getAnalyticsName()
    {
        return "RateAct";
    }

    @Override
    public void onBackPressed()
    {
        // When the activity was opened without "ShowBackButton", back shows the exit dialog
        // instead of closing. With the extra set to true, back closes the screen without writing
        // the flag.
        if (!showBackButton)
        {
            showExitDialog();
        }
        else
            super.onBackPressed();
    }

    private void showExitDialog()
    {
        // If isActive is false, no dialog is built or shown.
        if (!isActive)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.text_dont_wanna_suggest));
        builder.setMessage(getResources().getString(R.string.text_how_about_suggest))
                .setPositiveButton(getResources().getString(R.string.text_remind_me), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("ShowAgain", true);
                        editor.commit();

                        EventTracker.trackEvent("RateAct", "Exit", "AskLaterButton");

                        // The dialog is cancelled before finish so it is not left attached to a
                        // finishing activity. Both buttons finish; they differ only in the flag
                        // value and the tracked label.
                        dialog.cancel();

                        finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.text_never_again), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("ShowAgain", false);
                        editor.commit();

                        EventTracker.trackEvent("RateAct", "Exit", "AskNeverButton");

                        dialog.cancel();

                        finish();
                    }
                });
        // AlertDialog is cancelable by default, so dismissing it with back or an outside tap runs
        // neither button: the flag stays as it was and the activity stays open.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showHateMailDialog()
    {
        if (!isActive)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.text_thats_tough));
        builder.setMessage(getResources().getString(R.string.text_ask_to_send_hate_mail))
                .setPositiveButton(getResources().getString(R.string.text_ok), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        SharedPreferences.Editor editor = prefs.edit();
                        // Both choices in this dialog set the flag to false, so after a negative
                        // answer the prompt is not asked again.
                        editor.putBoolean("ShowAgain", false);
                        editor.commit();

                        EventTracker.trackEvent("RateAct", "Send us hate mail", getPackageName());

                        dialog.cancel();

                        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        // EXTRA_EMAIL expects a String array of recipients, here a single address
                        // from resources.
                        String aEmailList[] = {getResources().getString(R.string.dev_mail)};
                        // The "message/rfc822" type narrows the chooser to apps that handle email
                        // messages.
                        emailIntent.setType("message/rfc822");
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.text_mail_subject) + " " + getResources().getString(R.string.app_name_short));
                        try
                        {
                            startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.text_choose_mail)));
                        }
                        catch (android.content.ActivityNotFoundException ex)
                        {
                            // When no app can send the mail, a short toast is shown and the code
                            // still falls through to finish.
                            Toast.makeText(RateActivity.this, getResources().getString(R.string.text_no_mail_client), Toast.LENGTH_SHORT).show();
                        }

                        finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.text_no_thanks), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("ShowAgain", false);
                        editor.commit();

                        EventTracker.trackEvent("RateAct", "Send us hate mail", "NoMail");

                        dialog.cancel();

                        finish();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false means no options menu is shown for this screen.
        return false;
    }
}

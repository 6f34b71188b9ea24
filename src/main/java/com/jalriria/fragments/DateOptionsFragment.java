/*
 * Builds the settings tab for the clock's date line, where each row shows the current value and
 * opens its own dialog for format, language, font, style, color or opacity. The hosting
 * TabSettingsActivity holds every setting: rows read from it to fill their summaries, and each
 * dialog's OK handler writes back to it before the affected rows are refreshed. onCreateView must
 * call initViews before setListeners, because the listeners use the view fields that initViews
 * assigns. updateDateSummary, formatDate and updateFontPreview render today's date from the saved
 * pattern, language and style, so they are rerun whenever one of those inputs changes.
 */
package com.jalriria.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.pickacolor.ColorPickerView;
import com.synevio.springanalogclock.R;
import com.synevio.springanalogclock.TabSettingsActivity;
import com.jalriria.customviews.CustomRadioButtonList;
import com.jalriria.customviews.CustomViewCheckBox;
import com.jalriria.customviews.CustomViewSummaryAndDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.AppUtils;
import unnamed.ColorPalettes;
import unnamed.TabletUtils;
import unnamed.StringUtils;

/**
 * Each picker dialog is built fresh on every click and is sized the same way. Cancel only
 * dismisses and logs an event, so saved settings change only through an OK handler.
 */
public class DateOptionsFragment extends BaseFragment {
    /**
     * Row views that show the current date settings; all but the language row follow the enable
     * checkbox.
     */
    private CustomViewSummaryAndDialog dateFormatView, dateLanguageView, dateColorView, dateFontView, dateStyleView, dateOpacityView;
    private CustomViewCheckBox enableDateCheckBox;
    /**
     * Host activity, cached in initViews; every read and write of a date setting goes through it.
     */
    private TabSettingsActivity activity;

    public static DateOptionsFragment newInstance() {
        return new DateOptionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, view setup and listener wiring must run in this order, since setListeners
        // dereferences the fields that initViews fills.
        View rootView = inflater.inflate(R.layout.fragment_date_options, container, false);
        initViews(rootView);
        setListeners();
        return rootView;
    }

    private void initViews(View rootView) {
        // Assumes the host is a TabSettingsActivity; any other host fails this cast with
        // ClassCastException.
        activity = (TabSettingsActivity) getActivity();
        dateStyleView = (CustomViewSummaryAndDialog) rootView.findViewById(R.id.dateStyleView);
        dateStyleView.setSummary(activity.getDateStyleName());
        dateOpacityView = (CustomViewSummaryAndDialog) rootView.findViewById(R.id.opacityView);
        dateOpacityView.setSummary(activity.getDateOpacity() + "%");
        dateFormatView = (CustomViewSummaryAndDialog) rootView.findViewById(R.id.dateFormatView);
        // Called only after dateFormatView is assigned, because updateDateSummary writes into that
        // field.
        updateDateSummary(activity.getDateFormat().getPattern());
        dateLanguageView = (CustomViewSummaryAndDialog) rootView.findViewById(R.id.dateLanguageView);
        dateLanguageView.setSummary(activity.getDateLanguageName());
        dateFontView = (CustomViewSummaryAndDialog) rootView.findViewById(R.id.dateFontView);
        // The font is set before the preview is built, and updateFontPreview needs dateFontView
        // assigned just above.
        dateFontView.setFont(activity.getDateFont());
        updateFontPreview(activity.getDateFormat().getPattern());
        dateColorView = (CustomViewSummaryAndDialog) rootView.findViewById(R.id.dateColorView);
        // The color row's summary is a fixed title string and not the color itself, so choosing a
        // color never updates it.
        dateColorView.setSummary(getResources().getString(R.string.dialog_title_select_color));
        enableDateCheckBox = (CustomViewCheckBox) rootView.findViewById(R.id.enableDateCheckBox);
        // Five dependent rows start enabled only if the saved setting is on.
        enableDateCheckBox.checkBox.setChecked(activity.isDateEnabled());
        if (enableDateCheckBox.checkBox.isChecked()) {
            dateFormatView.setEnabled(true);
            dateColorView.setEnabled(true);
            dateFontView.setEnabled(true);
            dateStyleView.setEnabled(true);
            dateOpacityView.setEnabled(true);
        } else {
            dateFormatView.setEnabled(false);
            dateColorView.setEnabled(false);
            dateFontView.setEnabled(false);
            dateStyleView.setEnabled(false);
            dateOpacityView.setEnabled(false);
        }
    }

    private void setListeners() {
        // Clicks reach the wrapper view, not the inner CheckBox, so the handler flips the box
        // itself and then reads the new state for the rows and the activity.
        enableDateCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomViewCheckBox cb = (CustomViewCheckBox) v;
                // Inverts the current state; every line after this one reads the state after the
                // flip.
                cb.checkBox.setChecked(!cb.isChecked());
                dateFormatView.setEnabled(cb.isChecked());
                dateColorView.setEnabled(cb.isChecked());
                dateFontView.setEnabled(cb.isChecked());
                dateStyleView.setEnabled(cb.isChecked());
                dateOpacityView.setEnabled(cb.isChecked());
                // Saves the new state before logging it; v and enableDateCheckBox are the same
                // view, so the logged value matches the one saved.
                activity.setDateEnabled(cb.isChecked());
                activity.trackEvent(new Object[]{"CheckDate", enableDateCheckBox.isChecked() ? "true" : "false"});
            }
        });

        // Opens a radio list of date formats; OK saves the chosen one and rebuilds both the
        // summary and the font preview.
        dateFormatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_custom_radio_button_list);
                // Starts from the window's current attributes and overrides only the size: 400dp
                // converted to pixels on tablets, full width on phones, and height wrapping the
                // content.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                layoutParams.copyFrom(window.getAttributes());
                if (TabletUtils.isTablet(getActivity())) {
                    layoutParams.width = AppUtils.dpToPx(getActivity(), 400);
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
                tvTitle.setText(getResources().getString(R.string.date_format));
                final CustomRadioButtonList customRadioButtonList = (CustomRadioButtonList) dialog.findViewById(R.id.customRadioButtonList);
                // Fills the list from the ColorPalettes formats, passing the saved format key and
                // the current language code.
                customRadioButtonList.setDateFormats(ColorPalettes.getInstance(activity).getDateFormats(), activity.getDateFormat().getKey(), activity.getDateLanguageCode());
                LinearLayout llCancel = (LinearLayout) dialog.findViewById(R.id.llCancel);
                llCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception from dismiss is swallowed, so the tracking call below
                        // still runs.
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        activity.trackEvent(new Object[]{"DateFormat", "Cancel"});
                    }
                });
                LinearLayout llOk = (LinearLayout) dialog.findViewById(R.id.llOk);
                llOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-reads the pattern from the activity after saving, so the summary and
                        // preview show what was actually stored.
                        activity.setDateFormat(customRadioButtonList.getSelectedRadioButton());
                        updateDateSummary(activity.getDateFormat().getPattern());
                        updateFontPreview(activity.getDateFormat().getPattern());
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        activity.trackEvent(new Object[]{"DateFormat", activity.getDateFormat().getPattern()});
                    }
                });
                dialog.show();
            }
        });

        // Same dialog shape as the format picker, but with a search field that filters the
        // language list.
        dateLanguageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_custom_radio_button_list_search);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                layoutParams.copyFrom(window.getAttributes());
                if (TabletUtils.isTablet(getActivity())) {
                    layoutParams.width = AppUtils.dpToPx(getActivity(), 400);
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
                tvTitle.setText(getResources().getString(R.string.date_language));
                final CustomRadioButtonList customRadioButtonList = (CustomRadioButtonList) dialog.findViewById(R.id.customRadioButtonList);
                // Fills the list with languages, passing the saved language code.
                customRadioButtonList.setLanguages(activity.getDateLanguageCode());
                LinearLayout llCancel = (LinearLayout) dialog.findViewById(R.id.llCancel);
                llCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        activity.trackEvent(new Object[]{"DateLanguage", "Cancel"});
                    }
                });
                LinearLayout llOk = (LinearLayout) dialog.findViewById(R.id.llOk);
                llOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Falls back to the default language when nothing is selected
                        activity.setDateLanguageName(customRadioButtonList.getSelectedRadioButton() == null ? AppUtils.getDateLangName() : customRadioButtonList.getSelectedRadioButton().languageName);
                        // The language code falls back to AppUtils.getDateLangId() in the same
                        // empty-selection case, which keeps it consistent with the name set just
                        // above.
                        activity.setDateLanguageCode(customRadioButtonList.getSelectedRadioButton() == null ? AppUtils.getDateLangId() : customRadioButtonList.getSelectedRadioButton().languageCode);
                        dateLanguageView.setSummary(activity.getDateLanguageName());
                        // The locale used by SimpleDateFormat comes from the language code, so the
                        // date text is rebuilt only after that code has been stored.
                        updateDateSummary(activity.getDateFormat().getPattern());
                        updateFontPreview(activity.getDateFormat().getPattern());
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        activity.trackEvent(new Object[]{"DateLanguage", activity.getDateLanguageName()});
                    }
                });
                EditText etSearch = (EditText) dialog.findViewById(R.id.etSearch);
                etSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Filters on every keystroke using the full field text, so deleting
                        // characters widens the list again.
                        customRadioButtonList.filter(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                dialog.show();
            }
        });

        // Opens the font list; each font is shown with today's date as sample text.
        dateFontView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_custom_radio_button_list);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                layoutParams.copyFrom(window.getAttributes());
                if (TabletUtils.isTablet(getActivity())) {
                    layoutParams.width = AppUtils.dpToPx(getActivity(), 400);
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
                tvTitle.setText(getResources().getString(R.string.date_font));
                final CustomRadioButtonList customRadioButtonList = (CustomRadioButtonList) dialog.findViewById(R.id.customRadioButtonList);
                // The sample is the date in the current format and style, and the saved font is
                // passed as an index from activity.getFontIndex.
                customRadioButtonList.setFonts(formatDate(activity.getDateFormat().getPattern()), activity.getFontIndex(activity.getDateFont()));
                LinearLayout llCancel = (LinearLayout) dialog.findViewById(R.id.llCancel);
                llCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        activity.trackEvent(new Object[]{"SelectDateFont", "Cancel"});
                    }
                });
                LinearLayout llOk = (LinearLayout) dialog.findViewById(R.id.llOk);
                llOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the font together with the formatted date, then updates the row's
                        // font and its preview text.
                        activity.setDateFont(customRadioButtonList.getSelectedRadioButton().fontName, formatDate(activity.getDateFormat().getPattern()));
                        dateFontView.setFont(activity.getDateFont());
                        dateFontView.setPreview(formatDate(activity.getDateFormat().getPattern()), activity.getDateFont());
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        activity.trackEvent(new Object[]{"SelectDateFont", activity.getDateFont()});
                    }
                });
                dialog.show();
            }
        });

        // Opens the style list; the chosen style changes how applyStyle renders every date string
        // in this screen.
        dateStyleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_custom_radio_button_list);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                layoutParams.copyFrom(window.getAttributes());
                if (TabletUtils.isTablet(getActivity())) {
                    layoutParams.width = AppUtils.dpToPx(getActivity(), 400);
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
                tvTitle.setText(getResources().getString(R.string.date_style));
                final CustomRadioButtonList customRadioButtonList = (CustomRadioButtonList) dialog.findViewById(R.id.customRadioButtonList);
                customRadioButtonList.setStyles(activity.getDateStyleId());
                LinearLayout llCancel = (LinearLayout) dialog.findViewById(R.id.llCancel);
                llCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        activity.trackEvent(new Object[]{"SelectDateStyle", "Cancel"});
                    }
                });
                LinearLayout llOk = (LinearLayout) dialog.findViewById(R.id.llOk);
                llOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selected styleId goes through StringUtils.parseStyle and is saved
                        // with the current font and formatted date.
                        activity.setDateStyle(activity.getDateFont(), formatDate(activity.getDateFormat().getPattern()), StringUtils.parseStyle(customRadioButtonList.getSelectedRadioButton().styleId));
                        dateStyleView.setSummary(activity.getDateStyleName());
                        // Both the preview and the summary are rebuilt after saving, because
                        // formatDate and updateDateSummary read activity.getDateStyle().
                        dateFontView.setPreview(formatDate(activity.getDateFormat().getPattern()), activity.getDateFont());
                        updateDateSummary(activity.getDateFormat().getPattern());
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        activity.trackEvent(new Object[]{"SelectDateStyle", StringUtils.parseStyle(customRadioButtonList.getSelectedRadioButton().styleId)});
                    }
                });
                dialog.show();
            }
        });

        // The color picker guards itself with a flag on the activity instead of creating a new
        // dialog on each click.
        dateColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one color picker may be open at a time
                if (!activity.colorPickerOpen) {
                    // Raised before the dialog is built; both Cancel and OK clear it, and
                    // setCancelable(false) stops back presses and outside touches from closing the
                    // dialog while the flag is still set.
                    activity.colorPickerOpen = true;
                    final Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_color_picker);
                    dialog.setCancelable(false);
                    final ColorPickerView view = (ColorPickerView) dialog.findViewById(R.id.color_picker_view);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    layoutParams.copyFrom(window.getAttributes());
                    if (TabletUtils.isTablet(getActivity())) {
                        layoutParams.width = AppUtils.dpToPx(getActivity(), 400);
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                    TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
                    tvTitle.setText(getResources().getString(R.string.set_date_color));
                    LinearLayout llCancel = (LinearLayout) dialog.findViewById(R.id.llCancel);
                    llCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                            activity.colorPickerOpen = false;
                            activity.trackEvent(new Object[]{"SetDateColor", "Cancel"});
                        }
                    });
                    LinearLayout llOk = (LinearLayout) dialog.findViewById(R.id.llOk);
                    llOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The color is taken from the picker only on OK; Cancel leaves the
                            // saved color unchanged.
                            activity.setDateColor(view.getSelectedColor());
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                            // Clearing the flag lets the next tap on the color row open a picker
                            // again.
                            activity.colorPickerOpen = false;
                            activity.trackEvent(new Object[]{"SetDateColor", "Ok"});
                        }
                    });
                    dialog.show();
                    // Seeds the picker with the saved color after show() has been called.
                    view.setInitialColor(activity.getDateColor(), true);
                }
            }
        });

        // Opens a seek bar whose progress value is the opacity percentage.
        dateOpacityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_seek_bar);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                layoutParams.copyFrom(window.getAttributes());
                if (TabletUtils.isTablet(getActivity())) {
                    layoutParams.width = AppUtils.dpToPx(getActivity(), 400);
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                // Unlike the list dialogs, the height is fixed at 250dp instead of wrapping the
                // content.
                layoutParams.height = AppUtils.dpToPx(activity, 250);
                window.setAttributes(layoutParams);
                TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
                tvTitle.setText(getResources().getString(R.string.date_opacity));
                final TextView opacity = (TextView) dialog.findViewById(R.id.tvOpacity);
                opacity.setText(activity.getDateOpacity() + "%");
                final SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seek_bar);
                // The bar starts at the saved opacity, and the label is filled from the same value
                // so the two agree before the first drag.
                seekBar.setProgress(activity.getDateOpacity());
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only the label follows the bar as it moves; nothing is saved until OK.
                        opacity.setText(seekBar.getProgress() + "%");
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                LinearLayout llCancel = (LinearLayout) dialog.findViewById(R.id.llCancel);
                llCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        activity.trackEvent(new Object[]{"SetDateOpacity", "Cancel"});
                    }
                });
                LinearLayout llOk = (LinearLayout) dialog.findViewById(R.id.llOk);
                llOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the bar's final progress and updates the row summary with the same
                        // number and a "%" suffix, for example 75 becomes "75%".
                        activity.setDateOpacity(seekBar.getProgress());
                        dateOpacityView.setSummary(seekBar.getProgress() + "%");
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        activity.trackEvent(new Object[]{"SetDateOpacity", String.valueOf(seekBar.getProgress())});
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Writes the styled current date into the format row. The pattern "System" (in any letter
     * case) uses the device's locale date format and is wrapped as the systems_default text
     * followed by the date in parentheses.
     */
    private void updateDateSummary(String format) {
        Calendar calendar = Calendar.getInstance();
        if (format.equalsIgnoreCase("System")) {
            java.text.Format formatter = android.text.format.DateFormat.getDateFormat(activity);
            dateFormatView.setSummary(getResources().getString(R.string.systems_default) + " (" + StringUtils.applyStyle(formatter.format(calendar.getTime()), activity.getDateStyle()) + ")");
        } else {
            // Custom patterns use the locale built from the saved language code; a pattern that
            // SimpleDateFormat cannot parse throws IllegalArgumentException here.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, AppUtils.getLocale(activity.getDateLanguageCode()));
            // Both branches pass the text through StringUtils.applyStyle with the saved style, so
            // a style change needs this method rerun.
            dateFormatView.setSummary(StringUtils.applyStyle(simpleDateFormat.format(calendar.getTime()), activity.getDateStyle()));
        }
    }

    /**
     * Same rendering rules as updateDateSummary, but returns the bare styled date without the
     * "System" wrapper, for use as font sample text and as an argument to the setters.
     */
    private String formatDate(String format) {
        Calendar calendar = Calendar.getInstance();
        if (format.equalsIgnoreCase("System")) {
            java.text.Format formatter = android.text.format.DateFormat.getDateFormat(activity);
            return StringUtils.applyStyle(formatter.format(calendar.getTime()), activity.getDateStyle());
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, AppUtils.getLocale(activity.getDateLanguageCode()));
            return StringUtils.applyStyle(simpleDateFormat.format(calendar.getTime()), activity.getDateStyle());
        }
    }

    private void updateFontPreview(String format) {
        dateFontView.setPreview(formatDate(format), activity.getDateFont());
        // Forces a redraw so the new sample text and font appear at once.
        dateFontView.invalidate();
    }
}

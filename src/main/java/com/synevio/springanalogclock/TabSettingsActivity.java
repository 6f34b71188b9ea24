/*
 * Loads the settings of the widget given by EXTRA_APPWIDGET_ID, or the defaults when no id is
 * given, and hands the same object to SettingsHolder. On first creation it adds three page
 * fragments; after recreation it finds them again by tag. It switches between the pages by showing
 * one and hiding the rest. The pages read values through the getters. Each setter changes one
 * field of settings and calls save with the widget parts to redraw; save writes to the
 * WidgetDatabase and then calls SWApplication.updateWidgets. The activity also stores page
 * preferences and reacts to the purchase status.
 */
package com.synevio.springanalogclock;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.jalriria.customviews.CustomRadioButtonList;
import com.jalriria.fragments.BaseConfigOptionsFragment;
import com.jalriria.fragments.ClockOptionsFragment;
import com.jalriria.fragments.DateOptionsFragment;
import com.jalriria.fragments.MoreByOptionsFragment;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppUtils;
import unnamed.ColorPalettes;
import unnamed.ColorSettings;
import unnamed.DrawType;
import unnamed.EventTracker;
import unnamed.InAppBilling;
import unnamed.PromoInfo;
import unnamed.SettingsHolder;
import unnamed.StringUtils;
import unnamed.WidgetDatabase;
import unnamed.WidgetEntry;
import unnamed.WidgetEntryList;
import unnamed.WidgetSettings;

/**
 * The settings screen of one widget (EXTRA_APPWIDGET_ID), or of the defaults that new widgets
 * take when opened without one. It holds the settings being edited; each change that its pages
 * make is stored at once and the widget is redrawn.
 */
public class TabSettingsActivity extends Activity {
    /**
     * The tags find the fragments again after recreation. Their order must match both pages and
     * tabs, because showPage walks all three arrays by the same index.
     */
    private static final String[] PAGE_TAGS = {"clock", "date", "more"};

    /**
     * Set while the clock page's name or name colour dialog is open.
     */
    public boolean dialogShowing;
    /**
     * Set while the date page's colour dialog is open.
     */
    public boolean colorPickerOpen;

    /**
     * INVALID_APPWIDGET_ID means the defaults are being edited; save picks its branch from this
     * value.
     */
    private int appWidgetId;
    private WidgetSettings settings;
    private WidgetDatabase database;
    private PromoInfo promoInfo;
    private final Fragment[] pages = new Fragment[3];
    private View[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_settings);

        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        database = ColorPalettes.getInstance(this).getDatabase();
        settings = StringUtils.loadWidgetSettings(appWidgetId, getIntent().getStringExtra("EXTRA_WIDGET_TYPE"), this);
        // SettingsHolder receives the same WidgetSettings object that the setters below change.
        SettingsHolder.getInstance().setSettings(settings);
        promoInfo = PromoInfo.load(this);

        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("ShowBackButton", false));
        }

        // Only on first creation are new fragments added. After recreation the fragment manager
        // has restored them, so adding them again would give duplicates, and they are looked up by
        // tag instead.
        if (savedInstanceState == null) {
            pages[0] = ClockOptionsFragment.newInstance();
            pages[1] = DateOptionsFragment.newInstance();
            pages[2] = MoreByOptionsFragment.newInstance();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            for (int i = 0; i < pages.length; i++) {
                transaction.add(R.id.settingsPager, pages[i], PAGE_TAGS[i]);
            }
            transaction.commit();
        } else {
            for (int i = 0; i < pages.length; i++) {
                pages[i] = getFragmentManager().findFragmentByTag(PAGE_TAGS[i]);
            }
        }

        tabs = new View[]{findViewById(R.id.tabClock), findViewById(R.id.tabDate), findViewById(R.id.tabMore)};
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(page);
                }
            });
        }
        // The clock page is shown every time, including after recreation.
        showPage(0);
    }

    /**
     * All pages stay added and are only shown or hidden, so a hidden page keeps its state. Each
     * tab is marked selected only when it matches the page shown.
     */
    private void showPage(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == index) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
            tabs[i].setSelected(i == index);
        }
        transaction.commit();
    }

    /**
     * Leaving the settings asks for a rating until the user has answered it for good.
     */
    @Override
    public void onBackPressed() {
        // ShowAgain defaults to true, so the rating screen opens until that preference is set to
        // false. It is started before super.onBackPressed closes this activity.
        if (getSharedPreferences("PrefsForWidget", Context.MODE_PRIVATE).getBoolean("ShowAgain", true)) {
            startActivity(new Intent(this, RateActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button behaves exactly like back, including the rating prompt.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the changed settings and redraws the given parts of the widget. Without a widget the
     * defaults are stored and every placed widget (null) is redrawn, so that those following the
     * defaults show them; a widget saved as default stores them too.
     */
    private void save(DrawType... types) {
        // Stays null when editing the defaults, and a null list asks updateWidgets to redraw all
        // widgets.
        WidgetEntryList widgets = null;
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            database.updateWidgetDefaults(settings);
        } else {
            database.saveWidget(settings);
            // Saving as default is turned on only by the exact string "ON".
            if ("ON".equals(settings.getSaveDefault())) {
                database.updateWidgetDefaults(settings);
            }
            widgets = WidgetEntryList.of(new WidgetEntry(appWidgetId, settings.getType()));
        }
        // With no types passed, the list given to updateWidgets is empty.
        SWApplication.updateWidgets(widgets, new ArrayList<>(Arrays.asList(types)));
    }

    /**
     * The settings keep switches as the strings "ON" and "OFF".
     */
    private static String onOff(boolean on) {
        return on ? "ON" : "OFF";
    }

    /**
     * The colour with its alpha taken from the opacity percent.
     */
    private static int withOpacity(int color, int percent) {
        // Keeps the red, green and blue of the colour and replaces its alpha with
        // percentToAlpha(percent). For example, 0xFF336699 keeps 0x33, 0x66 and 0x99, and only the
        // alpha changes.
        return Color.argb(WidgetSettings.percentToAlpha(percent), Color.red(color), Color.green(color), Color.blue(color));
    }

    private String getStyleLabel(String style) {
        // A style missing from STYLES is shown as its raw string. This relies on text_styles being
        // in the same order as STYLES, as in CustomRadioButtonList.setStyles.
        int id = Arrays.asList(StringUtils.STYLES).indexOf(style);
        return id < 0 ? style : getResources().getStringArray(R.array.text_styles)[id];
    }

    public void trackEvent(Object[] event) {
        // event[0] is the action and event[1] the label; an array with fewer than two elements
        // throws.
        EventTracker.trackEvent("TabSettingsAct", String.valueOf(event[0]), String.valueOf(event[1]));
    }

    /**
     * Keeps a page's value in the app's preferences; commit writes it at once, else in the
     * background.
     */
    public void saveSetting(String key, String value, boolean commit) {
        // The value is always stored as a string.
        SharedPreferences.Editor editor = getSharedPreferences("PrefsForWidget", Context.MODE_PRIVATE).edit().putString(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public PromoInfo getPromoInfo() {
        return promoInfo;
    }

    /**
     * A paid app shows no promo on any page.
     */
    public void handlePurchaseStatus(String inAppSku, String status, boolean restored) {
        // The status is logged first. Only PAID changes the pages: it hides every page's promo,
        // and no other status shows a promo again.
        trackEvent(new Object[]{"PurchaseStatus", inAppSku + " " + status + (restored ? " restored" : "")});
        if (InAppBilling.PAID.equals(status)) {
            for (Fragment page : pages) {
                if (page instanceof BaseConfigOptionsFragment) {
                    ((BaseConfigOptionsFragment) page).hidePromo();
                }
            }
        }
    }

    /**
     * The place of the font in AppUtils.getFontNames, or -1.
     */
    public int getFontIndex(String fontName) {
        // A missing font gives -1, which CustomRadioButtonList takes as "check nothing".
        return Arrays.asList(AppUtils.getFontNames(this)).indexOf(fontName);
    }

    // clock page

    public boolean isClockNameEnabled() {
        return settings.hasClockName();
    }

    public void setClockNameEnabled(boolean enabled) {
        settings.setClock(onOff(enabled));
        save(DrawType.ClockName);
    }

    public String getClockName() {
        return settings.getLabel();
    }

    public void setClockName(String name) {
        settings.setLabel(name);
        save(DrawType.ClockName);
    }

    public String getNameStyle() {
        return settings.getLabelCaps();
    }

    public String getNameStyleLabel() {
        return getStyleLabel(settings.getLabelCaps());
    }

    public void setNameStyle(String style) {
        settings.setLabelCaps(style);
        save(DrawType.ClockName);
    }

    public int getNameColor() {
        return settings.getLabelColor();
    }

    public void setNameColor(int color) {
        // The alpha that comes with the picked colour is replaced by the stored opacity, so colour
        // and opacity do not drift apart.
        settings.setLabelColor(withOpacity(color, settings.getLabelAlpha()));
        save(DrawType.ClockName);
    }

    public int getNameOpacity() {
        return settings.getLabelAlpha();
    }

    public void setNameOpacity(int percent) {
        // The percent is stored and also applied to the stored colour, so the two stay in step.
        settings.setLabelAlpha(percent);
        settings.setLabelColor(withOpacity(settings.getLabelColor(), percent));
        save(DrawType.ClockName);
    }

    public String getClockFont() {
        return settings.getLabelFont();
    }

    /**
     * The clock name as the widget writes it, shown in the font row.
     */
    public String getClockFontLabel() {
        return StringUtils.applyStyle(settings.getLabel(), settings.getLabelCaps());
    }

    public void setClockFont(String fontName) {
        settings.setLabelFont(fontName);
        save(DrawType.ClockName);
    }

    public boolean isSecondHandEnabled() {
        return settings.hasSecondHand();
    }

    /**
     * Also tells the service whether any widget still needs the ticker.
     */
    public void setSecondHandEnabled(boolean enabled) {
        settings.setSecondHand(onOff(enabled));
        save(DrawType.Seconds);
        // After save, this passes every stored widget entry, not just this one, to refreshWidget.
        SWApplication.refreshWidget(WidgetEntryList.loadAll(this));
    }

    /**
     * The widget's colour as listed by ColorPalettes.getColors.
     */
    public ColorSettings getColorScheme() {
        // Looks up the current palette entry with the same id. If the id is no longer listed, the
        // stored object is returned.
        for (ColorSettings color : ColorPalettes.getInstance(this).getColors()) {
            if (color.getId() == settings.getColor().getId()) {
                return color;
            }
        }
        return settings.getColor();
    }

    public void setClockColor(CustomRadioButtonList.Item item) {
        // Matches the id string that CustomRadioButtonList.setChoices put in value. If nothing
        // matches, the colour is unchanged but save still runs.
        for (ColorSettings color : ColorPalettes.getInstance(this).getColors()) {
            if (String.valueOf(color.getId()).equals(item.value)) {
                settings.setColor(color);
            }
        }
        save(DrawType.DialHSVA);
    }

    public boolean isAutoColorEnabled() {
        return settings.usesSharedColors();
    }

    public void setAutoColorEnabled(boolean enabled) {
        settings.setAutoColor(onOff(enabled));
        save(DrawType.DialHSVA);
    }

    public int getClockOpacity() {
        return settings.getAlpha();
    }

    public void setClockOpacity(int percent) {
        settings.setAlpha(percent);
        save(DrawType.DialHSVA);
    }

    // date page

    public boolean isDateEnabled() {
        return settings.hasDate();
    }

    public void setDateEnabled(boolean enabled) {
        settings.setDate(onOff(enabled));
        save(DrawType.Date);
    }

    public WidgetSettings.DateFormat getDateFormat() {
        return settings.getDateFormat();
    }

    public void setDateFormat(CustomRadioButtonList.Item item) {
        // Matches the key that setDateFormats put in value. If nothing matches, the format is
        // unchanged and the date is still redrawn.
        for (WidgetSettings.DateFormat format : ColorPalettes.getInstance(this).getDateFormats()) {
            if (format.getKey().equals(item.value)) {
                settings.setDateFormat(format);
            }
        }
        save(DrawType.Date);
    }

    public String getDateLanguageCode() {
        return settings.getDateLangId();
    }

    /**
     * The code and the name are stored in separate fields, and each setter saves and redraws on
     * its own.
     */
    public void setDateLanguageCode(String languageCode) {
        settings.setDateLangId(languageCode);
        save(DrawType.Date);
    }

    public String getDateLanguageName() {
        return settings.getDateLang();
    }

    public void setDateLanguageName(String languageName) {
        settings.setDateLang(languageName);
        save(DrawType.Date);
    }

    public String getDateFont() {
        return settings.getDateFont();
    }

    /**
     * The preview is the date as the page shows it in the new font.
     */
    public void setDateFont(String fontName, String preview) {
        settings.setDateFont(fontName);
        save(DrawType.Date);
    }

    public String getDateStyle() {
        return settings.getDateCaps();
    }

    /**
     * Gives -1 when the stored style is not in STYLES, and setStyles then checks nothing.
     */
    public int getDateStyleId() {
        return Arrays.asList(StringUtils.STYLES).indexOf(settings.getDateCaps());
    }

    public String getDateStyleName() {
        return getStyleLabel(settings.getDateCaps());
    }

    public void setDateStyle(String fontName, String preview, String style) {
        settings.setDateCaps(style);
        save(DrawType.Date);
    }

    public int getDateColor() {
        return settings.getDateColor();
    }

    public void setDateColor(int color) {
        // As with the name colour, the stored date opacity replaces the alpha of the picked
        // colour.
        settings.setDateColor(withOpacity(color, settings.getDateAlpha()));
        save(DrawType.Date);
    }

    public int getDateOpacity() {
        return settings.getDateAlpha();
    }

    public void setDateOpacity(int percent) {
        settings.setDateAlpha(percent);
        // The date opacity is stored and also baked into the date colour's alpha.
        settings.setDateColor(withOpacity(settings.getDateColor(), percent));
        save(DrawType.Date);
    }
}

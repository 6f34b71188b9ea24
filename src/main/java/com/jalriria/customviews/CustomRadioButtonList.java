/*
 * Fills a vertical RadioGroup from one of several setters: styles, colours, fonts, date formats or
 * languages. Each setter calls clearItems, adds one button per Item through addItem, and then
 * checks one button, either by index through checkIndex or by value through setSelectedValue.
 * Button i always belongs to items[i], and getSelectedRadioButton and filter both depend on that.
 * filter only hides buttons and never removes them, so the two lists stay aligned.
 */
package com.jalriria.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.synevio.springanalogclock.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.ColorSettings;
import unnamed.StringUtils;
import unnamed.WidgetSettings;

/**
 * A list of radio buttons, one per item. The items are kept in a list parallel to the buttons,
 * so the checked button tells which item is selected. A freshly inflated list holds the four
 * text styles with nothing checked.
 */
public class CustomRadioButtonList extends RadioGroup {

    /**
     * Every setter fills value and label. Only setStyles sets styleId, only setFonts sets
     * fontName, and only setLanguages sets languageCode and languageName; on all other items these
     * fields keep their defaults.
     */
    public static class Item {
        public String value;
        public String label;
        public String fontName;
        public String languageCode;
        public String languageName;
        public int styleId;
    }

    /**
     * Kept parallel to the child buttons: each addItem adds to both, and each clearItems empties
     * both.
     */
    private ArrayList<Item> items = new ArrayList<Item>();

    public CustomRadioButtonList(Context context) {
        this(context, null);
    }

    public CustomRadioButtonList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // An index of -1 is out of range for checkIndex, so a new list has no button checked.
        setStyles(-1);
    }

    public void setStyles(int selectedStyleId) {
        clearItems();
        String[] labels = getResources().getStringArray(R.array.text_styles);
        // The loop runs over STYLES, so R.array.text_styles must hold at least as many labels;
        // otherwise labels[i] throws.
        for (int i = 0; i < StringUtils.STYLES.length; i++) {
            Item item = new Item();
            item.value = StringUtils.STYLES[i];
            item.label = labels[i];
            item.styleId = i;
            addItem(item);
        }
        checkIndex(selectedStyleId);
    }

    /**
     * The first item whose value matches is checked. If none matches, the current check stays as
     * it is. Every item's value must be non-null.
     */
    public void setSelectedValue(String value) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).value.equals(value)) {
                checkIndex(i);
                return;
            }
        }
    }

    public void setChoices(ArrayList<ColorSettings> colors, int selectedIndex) {
        clearItems();
        for (ColorSettings c : colors) {
            Item item = new Item();
            // The colour id in string form is the value that TabSettingsActivity.setClockColor
            // matches against.
            item.value = String.valueOf(c.getId());
            item.label = c.getName();
            addItem(item);
        }
        checkIndex(selectedIndex);
    }

    /**
     * Every button shows the same sample text, each in its own typeface, so the user compares
     * fonts rather than names.
     */
    public void setFonts(String sample, int selectedIndex) {
        clearItems();
        for (String fontName : AppUtils.getFontNames(getContext())) {
            Item item = new Item();
            item.value = fontName;
            item.fontName = fontName;
            item.label = sample;
            RadioButton button = addItem(item);
            button.setTypeface(AppUtils.loadTypeface(getContext(), fontName));
        }
        checkIndex(selectedIndex);
    }

    /**
     * Same as setFonts.
     */
    public void setChoices(String sample, int selectedIndex) {
        setFonts(sample, selectedIndex);
    }

    public void setDateFormats(ArrayList<WidgetSettings.DateFormat> formats, String selectedKey, String languageCode) {
        clearItems();
        Date today = new Date();
        for (WidgetSettings.DateFormat f : formats) {
            Item item = new Item();
            item.value = f.getKey();
            // The pattern "System", in any letter case, uses the device's date format instead of a
            // SimpleDateFormat. Each label is today's date in that format.
            if (f.getPattern().equalsIgnoreCase("System")) {
                item.label = android.text.format.DateFormat.getDateFormat(getContext()).format(today);
            } else {
                item.label = new SimpleDateFormat(f.getPattern(), AppUtils.getLocale(languageCode)).format(today);
            }
            addItem(item);
        }
        // Selects by key, not by index, so the caller does not need to know where the format sits
        // in the list.
        setSelectedValue(selectedKey);
    }

    public void setLanguages(String selectedCode) {
        clearItems();
        // The set removes duplicates: en_US and en_GB both give "en". Locales with an empty
        // language, such as the root locale, are skipped.
        HashSet<String> codes = new HashSet<String>();
        for (Locale locale : Locale.getAvailableLocales()) {
            if (locale.getLanguage().length() > 0) {
                codes.add(locale.getLanguage());
            }
        }
        ArrayList<Item> languages = new ArrayList<Item>();
        for (String code : codes) {
            Item item = new Item();
            item.languageCode = code;
            item.languageName = AppUtils.getLanguageName(code);
            item.label = item.languageName;
            item.value = code;
            languages.add(item);
        }
        // HashSet order is arbitrary, so the languages are sorted by display name, ignoring case,
        // before any button is added.
        Collections.sort(languages, new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                return a.languageName.compareToIgnoreCase(b.languageName);
            }
        });
        for (Item item : languages) {
            addItem(item);
        }
        setSelectedValue(selectedCode);
    }

    /**
     * Matching ignores case and looks for the text anywhere in the label. An empty text shows
     * every button. A hidden button keeps its checked state.
     */
    public void filter(String text) {
        String lower = text.toLowerCase();
        for (int i = 0; i < items.size(); i++) {
            boolean show = lower.length() == 0 || items.get(i).label.toLowerCase().contains(lower);
            getChildAt(i).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * indexOfChild turns the checked button back into its position, and that position indexes the
     * parallel items list.
     */
    public Item getSelectedRadioButton() {
        int id = getCheckedRadioButtonId();
        if (id == View.NO_ID) {
            return null;
        }
        return items.get(indexOfChild(findViewById(id)));
    }

    private void clearItems() {
        // clearCheck first: RadioGroup keeps the checked id after its buttons are removed.
        clearCheck();
        removeAllViews();
        items.clear();
    }

    private RadioButton addItem(Item item) {
        RadioButton button = new RadioButton(getContext());
        button.setText(item.label);
        button.setTextSize(16);
        int padding = AppUtils.dpToPx(getContext(), 8);
        // Keeps the button's own left padding and sets top, right and bottom from
        // AppUtils.dpToPx(getContext(), 8).
        button.setPadding(button.getPaddingLeft(), padding, padding, padding);
        addView(button);
        items.add(item);
        return button;
    }

    /**
     * Any index outside the list, including -1, checks nothing. check works by view id; RadioGroup
     * gives each added button that has no id one of its own.
     */
    private void checkIndex(int index) {
        if (index >= 0 && index < items.size()) {
            check(getChildAt(index).getId());
        }
    }
}

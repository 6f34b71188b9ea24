package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public final class StringUtils {
    /**
     * The text styles a clock name or date can take, as stored in LABEL_CAPS and DATE_CAPS. A
     * style's id is its place here.
     */
    public static final String[] STYLES = {"NONE", "UPPERCASE", "LOWERCASE", "CAPITALIZE"};

    private StringUtils() {}

    public static String applyStyle(String text, String style) {
        if (text == null) {
            return "";
        }
        if ("UPPERCASE".equals(style)) {
            return text.toUpperCase();
        }
        if ("LOWERCASE".equals(style)) {
            return text.toLowerCase();
        }
        if ("CAPITALIZE".equals(style)) {
            StringBuilder result = new StringBuilder(text.length());
            boolean wordStart = true;
            for (char c : text.toCharArray()) {
                result.append(wordStart ? Character.toUpperCase(c) : c);
                wordStart = Character.isWhitespace(c);
            }
            return result.toString();
        }
        return text;
    }

    public static String parseStyle(int styleId) {
        return STYLES[styleId];
    }

    /**
     * A style's label as its stored name: "Uppercase" gives "UPPERCASE".
     */
    public static String normalize(String label) {
        return label.trim().toUpperCase(Locale.ROOT).replace(' ', '_');
    }

    /**
     * Writes the digits of the text in the language's own digits.
     */
    public static String localize(String text, String languageCode) {
        char zero = DecimalFormatSymbols.getInstance(AppUtils.getLocale(languageCode)).getZeroDigit();
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            result.append(c >= '0' && c <= '9' ? (char) (zero + c - '0') : c);
        }
        return result.toString();
    }

    /**
     * What SWUpdateService takes with message 1: the widgets (null for all) and the parts to
     * redraw (null for all).
     */
    public static Bundle buildUpdateBundle(WidgetEntryList widgets, ArrayList<DrawType> types) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("appWidgetIds", widgets);
        bundle.putSerializable("SW_UPDATE_OPTIONS_KEY", types);
        return bundle;
    }

    /**
     * True when one of the widgets shows its second hand.
     */
    public static boolean isTickingNeeded(Context context, WidgetEntryList widgets) {
        for (WidgetEntry widget : widgets) {
            if (loadWidgetSettings(widget.getAppWidgetId(), widget.getLayout(), context).hasSecondHand()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The widget's stored settings, or, while it has none, the default settings with its id and
     * size.
     */
    public static WidgetSettings loadWidgetSettings(int appWidgetId, String layout, Context context) {
        WidgetDatabase database = ColorPalettes.getInstance(context).getDatabase();
        Cursor cursor = database.queryWidget(appWidgetId);
        try {
            if (cursor.moveToFirst()) {
                return WidgetSettings.fromWidgetRow(cursor);
            }
        } finally {
            cursor.close();
        }
        cursor = database.queryWidgetDefaults();
        try {
            cursor.moveToFirst();
            WidgetSettings settings = WidgetSettings.fromDefaultsRow(cursor);
            settings.setAppWidgetId(appWidgetId);
            settings.setType(layout);
            return settings;
        } finally {
            cursor.close();
        }
    }
}

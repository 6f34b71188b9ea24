/*
 * Holds one widget's settings read from a database cursor, with ON/OFF switches turned into
 * booleans and opacity percents into 0 to 255 alphas. Both factories share read, which takes 31
 * columns starting at a given offset. A widget row adds its id and type in columns 1 and 2 before
 * those. A defaults row starts at column 0 and leaves the id at 0 and the type null until the
 * setters fill them.
 */
package unnamed;

import android.database.Cursor;

/**
 * One widget's stored settings: a row of WIDGET, or of WIDGET_DEFAULT for a widget that has none.
 * Switches are stored as "ON" or "OFF", opacities in percent and colours as ARGB.
 */
public class WidgetSettings {

    /**
     * A row of DATE_FORMAT. The pattern is a SimpleDateFormat pattern, or "System" for the
     * device's own date format.
     */
    public static class DateFormat {
        private final int id;
        private final String pattern;

        public DateFormat(int id, String pattern) {
            this.id = id;
            this.pattern = pattern;
        }

        public int getId() {
            return id;
        }

        public String getPattern() {
            return pattern;
        }

        /**
         * Tells the formats apart in the format list.
         */
        public String getKey() {
            // The id as decimal text, so id 7 gives "7" and two formats with the same id share a
            // key.
            return String.valueOf(id);
        }
    }

    /**
     * A row of REFRESH, known by its id.
     */
    public static class RefreshRate {
        private final int id;

        public RefreshRate(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    private int appWidgetId;
    private String type;
    private int tapAction;
    private String saveDefault;
    /**
     * Backplate opacity in percent, converted by getBackplateAlpha.
     */
    private int bgAlpha;
    private String clock;
    private String location;
    private String label;
    private int labelColor;
    private String labelFont;
    private int labelAlpha;
    private String labelCaps;
    private String secondHand;
    private String date;
    private DateFormat dateFormat;
    private String dateLangId;
    private String dateLang;
    private int dateColor;
    private String dateFont;
    private int dateAlpha;
    private String dateCaps;
    private String bg;
    private int alpha;
    private int bkpColor;
    private String autoColor;
    private ColorSettings color;
    private String weather;
    private RefreshRate refreshRate;

    /**
     * Reads a row of WidgetDatabase.queryWidget.
     */
    public static WidgetSettings fromWidgetRow(Cursor cursor) {
        // Settings start at column 3, after id and type; column 0 is not read.
        WidgetSettings s = read(cursor, 3);
        s.appWidgetId = cursor.getInt(1);
        s.type = cursor.getString(2);
        return s;
    }

    /**
     * Reads a row of WidgetDatabase.queryWidgetDefaults, whose columns are those of queryWidget
     * from TAP_ACTION on.
     */
    public static WidgetSettings fromDefaultsRow(Cursor cursor) {
        return read(cursor, 0);
    }

    /**
     * Column order is fixed, so adding or moving a column in either query shifts every later
     * field; both queries must keep the same order from TAP_ACTION on.
     */
    private static WidgetSettings read(Cursor c, int first) {
        WidgetSettings s = new WidgetSettings();
        // tapAction, the opacities and the colours are read as ints; the switches, names and fonts
        // are read as the strings stored.
        s.tapAction = c.getInt(first);
        s.saveDefault = c.getString(first + 1);
        s.bgAlpha = c.getInt(first + 2);
        s.clock = c.getString(first + 3);
        s.location = c.getString(first + 4);
        s.label = c.getString(first + 5);
        s.labelColor = c.getInt(first + 6);
        s.labelFont = c.getString(first + 7);
        s.labelAlpha = c.getInt(first + 8);
        s.labelCaps = c.getString(first + 9);
        s.secondHand = c.getString(first + 10);
        s.date = c.getString(first + 11);
        // A date format takes two columns: its id at offset 12 and its pattern at 13.
        s.dateFormat = new DateFormat(c.getInt(first + 12), c.getString(first + 13));
        // Language id and language come from offsets 14 and 15, both as strings.
        s.dateLangId = c.getString(first + 14);
        s.dateLang = c.getString(first + 15);
        s.dateColor = c.getInt(first + 16);
        s.dateFont = c.getString(first + 17);
        s.dateAlpha = c.getInt(first + 18);
        s.dateCaps = c.getString(first + 19);
        // The backplate switch, dial opacity, bkpColor and auto colour switch sit at offsets 20 to
        // 23.
        s.bg = c.getString(first + 20);
        s.alpha = c.getInt(first + 21);
        s.bkpColor = c.getInt(first + 22);
        s.autoColor = c.getString(first + 23);
        // The colour takes five columns, offsets 24 to 28; the sixth constructor argument is a
        // fixed 0, not read from the row.
        s.color = new ColorSettings(c.getInt(first + 24), c.getString(first + 25),
                c.getInt(first + 26), c.getInt(first + 27), c.getInt(first + 28), 0);
        // Weather sits at offset 29, between the colour columns and the refresh id at 30, the last
        // one read.
        s.weather = c.getString(first + 29);
        // Only the refresh id is read; the rate is kept as that id.
        s.refreshRate = new RefreshRate(c.getInt(first + 30));
        return s;
    }

    /**
     * Switch getters compare with ON, so a null or any other stored value counts as off.
     */
    public boolean hasClockName() {
        return "ON".equals(clock);
    }

    public boolean hasSecondHand() {
        return "ON".equals(secondHand);
    }

    public boolean hasDate() {
        return "ON".equals(date);
    }

    /**
     * Backplate drawing depends on BG being ON; its opacity comes separately from BG_ALPHA.
     */
    public boolean hasBackplate() {
        return "ON".equals(bg);
    }

    /**
     * With auto colour on, the dial takes the shared palette of the hour instead of its own colour.
     */
    public boolean usesSharedColors() {
        return "ON".equals(autoColor);
    }

    /**
     * The dial's ALPHA percent as 0 to 255.
     */
    public int getDialAlpha() {
        // ALPHA 70 gives 179 after rounding.
        return percentToAlpha(alpha);
    }

    /**
     * The backplate's BG_ALPHA percent as 0 to 255.
     */
    public int getBackplateAlpha() {
        // BG_ALPHA 40 gives 102, the same conversion as the dial.
        return percentToAlpha(bgAlpha);
    }

    /**
     * An opacity percent as alpha, 0 to 255.
     */
    public static int percentToAlpha(int percent) {
        // The product is taken in int before the float division, then rounded: 40 gives 10200 /
        // 100 = 102, 70 gives 178.5 rounding to 179, and 100 gives 255. Nothing is clamped, so 120
        // would give 306.
        return Math.round(percent * 255 / 100f);
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    /**
     * Needed for rows read by fromDefaultsRow, which leave the id at 0.
     */
    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public String getType() {
        return type;
    }

    /**
     * Likewise the type stays null for a defaults row until set.
     */
    public void setType(String type) {
        this.type = type;
    }

    public int getTapAction() {
        return tapAction;
    }

    public String getSaveDefault() {
        return saveDefault;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public String getClock() {
        return clock;
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

    public String getLocation() {
        return location;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public String getLabelFont() {
        return labelFont;
    }

    public void setLabelFont(String labelFont) {
        this.labelFont = labelFont;
    }

    public int getLabelAlpha() {
        return labelAlpha;
    }

    public void setLabelAlpha(int labelAlpha) {
        this.labelAlpha = labelAlpha;
    }

    public String getLabelCaps() {
        return labelCaps;
    }

    public void setLabelCaps(String labelCaps) {
        this.labelCaps = labelCaps;
    }

    public String getSecondHand() {
        return secondHand;
    }

    public void setSecondHand(String secondHand) {
        this.secondHand = secondHand;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDateLangId() {
        return dateLangId;
    }

    public void setDateLangId(String dateLangId) {
        this.dateLangId = dateLangId;
    }

    public String getDateLang() {
        return dateLang;
    }

    public void setDateLang(String dateLang) {
        this.dateLang = dateLang;
    }

    public int getDateColor() {
        return dateColor;
    }

    public void setDateColor(int dateColor) {
        this.dateColor = dateColor;
    }

    public String getDateFont() {
        return dateFont;
    }

    public void setDateFont(String dateFont) {
        this.dateFont = dateFont;
    }

    public int getDateAlpha() {
        return dateAlpha;
    }

    public void setDateAlpha(int dateAlpha) {
        this.dateAlpha = dateAlpha;
    }

    public String getDateCaps() {
        return dateCaps;
    }

    public void setDateCaps(String dateCaps) {
        this.dateCaps = dateCaps;
    }

    public String getBg() {
        return bg;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getBkpColor() {
        return bkpColor;
    }

    public String getAutoColor() {
        return autoColor;
    }

    public void setAutoColor(String autoColor) {
        this.autoColor = autoColor;
    }

    public ColorSettings getColor() {
        return color;
    }

    public void setColor(ColorSettings color) {
        this.color = color;
    }

    public String getWeather() {
        return weather;
    }

    public RefreshRate getRefreshRate() {
        return refreshRate;
    }
}

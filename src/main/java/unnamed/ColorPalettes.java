package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Reads the colour palettes and date formats of the widget database, and removes a deleted
 * widget's settings. One instance serves the whole application.
 */
public class ColorPalettes {
    /**
     * The COLORS keys of the shared palettes, in the order of SWUpdateService's update hours.
     */
    private static final String[] DAY_COLOR_KEYS = {"sunrise_color", "daylight_color", "sunset_color", "night_color"};

    private static ColorPalettes instance;

    private final Context context;
    private final WidgetDatabase database;

    private ColorPalettes(Context context) {
        this.context = context;
        this.database = new WidgetDatabase(context);
    }

    public static synchronized ColorPalettes getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new ColorPalettes(appContext);
        }
        return instance;
    }

    public WidgetDatabase getDatabase() {
        return database;
    }

    public ArrayList<ColorSettings> getColors() {
        ArrayList<ColorSettings> colors = new ArrayList<>();
        Cursor cursor = database.queryColors();
        while (cursor.moveToNext()) {
            colors.add(new ColorSettings(cursor.getInt(cursor.getColumnIndex("_id")),
                    getColorName(cursor.getString(cursor.getColumnIndex("COLOR_NAME"))),
                    cursor.getInt(cursor.getColumnIndex("HUE")),
                    cursor.getInt(cursor.getColumnIndex("SAT")),
                    cursor.getInt(cursor.getColumnIndex("VAL")),
                    colors.size()));
        }
        cursor.close();
        return colors;
    }

    /**
     * The sunrise, daylight, sunset and night palettes, in that order.
     */
    public ArrayList<ColorSettings> getDayColors() {
        ArrayList<ColorSettings> colors = getColors();
        ArrayList<ColorSettings> dayColors = new ArrayList<>();
        for (String key : DAY_COLOR_KEYS) {
            String name = getColorName(key);
            for (ColorSettings color : colors) {
                if (color.getName().equals(name)) {
                    dayColors.add(color);
                }
            }
        }
        return dayColors;
    }

    public ArrayList<WidgetSettings.DateFormat> getDateFormats() {
        ArrayList<WidgetSettings.DateFormat> formats = new ArrayList<>();
        Cursor cursor = database.queryDateFormats();
        while (cursor.moveToNext()) {
            formats.add(new WidgetSettings.DateFormat(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return formats;
    }

    public void deleteSettings(int appWidgetId) {
        database.deleteWidget(appWidgetId);
    }

    /**
     * COLOR_NAME holds a string resource's name; its text is shown. An unknown key shows as is.
     */
    private String getColorName(String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? key : context.getString(id);
    }
}

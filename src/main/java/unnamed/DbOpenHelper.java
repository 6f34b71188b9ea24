/*
 * Builds the widget database. onCreate writes the version 1 tables and seed rows, then replays
 * onUpgrade from 1 to the version given to the constructor. This abstract class leaves onUpgrade
 * to subclasses.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the widget database. A new database gets the tables and rows of version 1, then runs
 * every upgrade step, so a fresh database and an upgraded one end alike.
 */
public abstract class DbOpenHelper extends SQLiteOpenHelper {
	/**
	 * The target version passed to the constructor; onCreate uses it as the end point of the
	 * upgrade.
	 */
	private final int version;

	public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.version = version;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createVersion1(db);
		// With version 1 the range from 1 to 1 holds no upgrade steps.
		onUpgrade(db, 1, version);
	}

	/**
	 * The schema and rows that version 1 of the app shipped with.
	 */
	static void createVersion1(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE COLORS (_id INTEGER PRIMARY KEY AUTOINCREMENT, COLOR_NAME TEXT, HUE INTEGER, SAT INTEGER, VAL INTEGER)");
		db.execSQL("CREATE TABLE DATE_FORMAT (_id INTEGER PRIMARY KEY AUTOINCREMENT, FORMAT TEXT)");
		db.execSQL("CREATE TABLE REFRESH (_id INTEGER PRIMARY KEY AUTOINCREMENT, REFRESH_RATE INTEGER)");
		String widgetColumns = "TYPE TEXT, BG_ALPHA INTEGER, CLOCK TEXT, LOCATION TEXT, LABEL TEXT, DATE TEXT, FORMAT_ID INTEGER,"
				+ " BG TEXT, ALPHA INTEGER, AUTO_COLOR TEXT, COLOR_ID INTEGER, WEATHER TEXT, REFRESH_RATE_ID INTEGER)";
		// APP_WD_ID is UNIQUE, so each widget id can have only one settings row. WIDGET_DEFAULT
		// has the same columns without APP_WD_ID and holds the template row.
		db.execSQL("CREATE TABLE WIDGET (_id INTEGER PRIMARY KEY AUTOINCREMENT, APP_WD_ID INTEGER UNIQUE, " + widgetColumns);
		db.execSQL("CREATE TABLE WIDGET_DEFAULT (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + widgetColumns);

		// Hue in degrees, saturation and value in percent.
		Object[][] colors = { { "Sunrise color", 35, 45, 100 }, { "Daylight color", 200, 35, 100 },
				{ "Sunset color", 15, 65, 95 }, { "Night color", 230, 50, 65 } };
		for (Object[] color : colors) {
			// Each row's values bind in the column order COLOR_NAME, HUE, SAT, VAL.
			db.execSQL("insert into COLORS (COLOR_NAME, HUE, SAT, VAL) values (?, ?, ?, ?)", color);
		}

		// On a fresh table, AUTOINCREMENT gives these rows _ids in array order starting at 1, so
		// "System" is 1 and "EEEE, MMMM dd" is 2.
		String[] formats = { "System", "EEEE, MMMM dd", "MMM, dd EEE", "EEE, dd MMM", "EEEE, dd MMM",
				"EEEE, dd MMM yyyy", "EEEE, MMM dd", "EEE dd MMM", "MMMM, dd yyyy", "dd MMMM yyyy", "dd/MM/yyyy",
				"dd-MM-yyyy", "dd MMM yyyy", "yyyy-MM-dd", "yyyy/MM/dd EEE", "yyyy MMM dd", "MMM dd yyyy" };
		for (String format : formats) {
			db.execSQL("insert into DATE_FORMAT (FORMAT) values (?)", new Object[] { format });
		}

		// Minutes between refreshes.
		for (int rate : new int[] { 15, 30, 60 }) {
			db.execSQL("insert into REFRESH (REFRESH_RATE) values (?)", new Object[] { rate });
		}

		// The ids refer to rows inserted above. FORMAT_ID 2 is "EEEE, MMMM dd", COLOR_ID 2 is
		// "Daylight color", and REFRESH_RATE_ID 1 is the 15-minute rate.
		db.execSQL("insert into WIDGET_DEFAULT (TYPE, BG_ALPHA, CLOCK, LOCATION, LABEL, DATE, FORMAT_ID, BG, ALPHA,"
				+ " AUTO_COLOR, COLOR_ID, WEATHER, REFRESH_RATE_ID) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { "4x4", 50, "ON", "", "My Clock", "ON", 2, "OFF", 100, "ON", 2, "OFF", 1 });
	}
}

/*
 * Stores widget settings in SQLite through the DbOpenHelper base. Each placed widget is a WIDGET
 * row keyed by APP_WD_ID, and WIDGET_DEFAULT holds the default settings; both point into the
 * DATE_FORMAT, REFRESH and COLORS lookup tables by id. The query methods join those tables and
 * return open cursors for the caller to read by position and close. saveWidget counts matching
 * rows first, then chooses between insertWidget and updateWidget. onUpgrade replays the schema and
 * data migrations in version order, adding each new column to both settings tables so the two
 * query shapes stay aligned.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

public class WidgetDatabase extends DbOpenHelper {
	public WidgetDatabase(Context context) {
		// The schema version is 12. Raising it makes the helper call onUpgrade with the stored
		// version, so each new migration needs its own case after case 11 in the switch.
		super(context, "widgetDB.db", null, 12);
	}

	/**
	 * Returns every DATE_FORMAT row with only its id and pattern, in whatever order SQLite yields,
	 * since no ORDER BY is given.
	 */
	public Cursor queryDateFormats() {
		SQLiteDatabase db = getReadableDatabase();

		return db.query("DATE_FORMAT", new String[] { "_ID", "FORMAT" }, null,
				null, null, null, null);
	}

	/**
	 * Returns every REFRESH row with all its columns; the caller closes the cursor.
	 */
	public Cursor queryRefresh() {
		SQLiteDatabase db = getReadableDatabase();

		return db.rawQuery("select * from REFRESH", null);
	}

	public Cursor queryColors() {
		SQLiteDatabase db = getReadableDatabase();

		return db.rawQuery("select * from COLORS", null);
	}

	/**
	 * The argument is the platform widget id stored in APP_WD_ID, not the row's _id. Because of
	 * the inner joins on FORMAT_ID, REFRESH_RATE_ID and COLOR_ID, a widget whose id matches no
	 * lookup row gives an empty cursor. The lookup ids also come back under the name _id, so
	 * reading by name is ambiguous and only the index tells them apart: W._id is 0, d._id is 15,
	 * c._id is 27 and r._id is 33.
	 */
	public Cursor queryWidget(int id) {
		SQLiteDatabase db = getReadableDatabase();

		return db
				.rawQuery(
						"SELECT W._id, w.APP_WD_ID, w.type, w.TAP_ACTION, w.SAVE_DEFAULT, w.BG_ALPHA, w.CLOCK, w.location, w.LABEL, w.LABEL_COLOR,"
								+ " w.LABEL_FONT,w.LABEL_ALPHA,w.LABEL_CAPS,w.SECOND_HAND,w.DATE, d._id, d.FORMAT,"
								+ " w.DATE_LANG_ID, w.DATE_LANG, w.DATE_COLOR, w.DATE_FONT, w.DATE_ALPHA, w.DATE_CAPS,"
								+ " w.BG, w.ALPHA, w.BKP_COLOR, w.AUTO_COLOR, c._id, c.COLOR_NAME, c.hue, c.sat, c.val, "
								+ " w.WEATHER, r._id, r.REFRESH_RATE FROM colors c, WIDGET W, DATE_FORMAT D, REFRESH R WHERE"
								+ " W.FORMAT_ID = D._ID AND W.REFRESH_RATE_ID = R._ID and c._id = w.COLOR_ID AND W.APP_WD_ID = ?",
						new String[] { String.valueOf(id) });
	}

	/**
	 * Returns the same columns as queryWidget minus its first three (W._id, APP_WD_ID, type), so
	 * every index is three lower: TAP_ACTION is 0 here and 3 there, and REFRESH_RATE is 31 here
	 * and 34 there. There is no filter on the widget, so every WIDGET_DEFAULT row that joins all
	 * three lookups is returned.
	 */
	public Cursor queryWidgetDefaults() {
		SQLiteDatabase db = getReadableDatabase();

		return db
				.rawQuery(
						"select w.TAP_ACTION, w.SAVE_DEFAULT, w.BG_ALPHA, w.CLOCK, w.location, w.LABEL,"
								+ " w.LABEL_COLOR, w.LABEL_FONT,w.LABEL_ALPHA,w.LABEL_CAPS,w.SECOND_HAND, w.DATE, d._id, "
								+ " d.FORMAT, w.DATE_LANG_ID, w.DATE_LANG, w.DATE_COLOR, w.DATE_FONT, w.DATE_ALPHA, w.DATE_CAPS,"
								+ " w.BG, w.ALPHA, w.BKP_COLOR, w.AUTO_COLOR, c._id, c.COLOR_NAME, c.hue, c.sat, c.val,"
								+ " w.WEATHER, r._id, r.REFRESH_RATE FROM colors c, WIDGET_DEFAULT W, DATE_FORMAT D, REFRESH R"
								+ " WHERE W.FORMAT_ID = D._ID AND W.REFRESH_RATE_ID = R._ID and c._id = w.COLOR_ID", null);
	}

	/*
	 * Saves the widget's settings ---------------------------------------------
	 * 
	 * Returns true if widget is created, false if it is updated
	 */
	public boolean saveWidget(WidgetSettings s) {
		// widgetExists opens its own handle and closes its cursor before this one is used for the
		// write.
		SQLiteDatabase db = getReadableDatabase();
		// Existence is decided by the row count for APP_WD_ID. A widget seen for the first time is
		// inserted with type '4x4' if none was set, since updateWidget never writes TYPE.
		if (!widgetExists(s.getAppWidgetId())) {
			if (s.getType() == null) {
				s.setType("4x4");
			}
			// A constraint violation is printed and swallowed, so the returned flag reports which
			// branch ran, not whether the write succeeded.
			try {
				insertWidget(db, s);
			} catch (SQLiteConstraintException e) {
				e.printStackTrace();
			}
			return true;
		}
		try {
			updateWidget(db, s);
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * There is no WHERE clause, so every WIDGET_DEFAULT row receives these values. SAVE_DEFAULT
	 * and TAP_ACTION are not among the columns, so the defaults keep whatever they held.
	 */
	public void updateWidgetDefaults(WidgetSettings s) {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "update WIDGET_DEFAULT set "
				+ "BG_ALPHA = ?, " + "CLOCK = ?, " + "LOCATION = ?, "
				+ "LABEL = ?, " + "LABEL_COLOR = ?, " + "LABEL_FONT = ?, "
				+ "LABEL_ALPHA = ?, " + "LABEL_CAPS = ?, " 
				+ "SECOND_HAND = ?, " + "DATE = ?, " + "FORMAT_ID = ?, "
				+ "DATE_LANG_ID = ?, " + "DATE_LANG = ?, "
				+ "DATE_COLOR = ?, " + "DATE_FONT = ?, "
				+ "DATE_ALPHA = ?, " + "DATE_CAPS = ?, " + "BG = ?, "
				+ "ALPHA = ?, " + "BKP_COLOR = ?, " + "AUTO_COLOR = ?, "
				+ "COLOR_ID = ?, " + "WEATHER = ?, " + "REFRESH_RATE_ID = ?";
		// The 24 arguments follow the placeholder order exactly. getDateFormat, getColor and
		// getRefreshRate are dereferenced for their ids, so all three must be set before calling.
		db.execSQL(
				sql,
				new String[] { String.valueOf(s.getBgAlpha()), s.getClock(), s.getLocation(),
						s.getLabel(), String.valueOf(s.getLabelColor()), s.getLabelFont(),
						String.valueOf(s.getLabelAlpha()), s.getLabelCaps(), s.getSecondHand(),
						s.getDate(), String.valueOf(s.getDateFormat().getId()), s.getDateLangId(),
						s.getDateLang(), String.valueOf(s.getDateColor()), s.getDateFont(),
						String.valueOf(s.getDateAlpha()), s.getDateCaps(), s.getBg(),
						String.valueOf(s.getAlpha()), String.valueOf(s.getBkpColor()),
						s.getAutoColor(), String.valueOf(s.getColor().getId()), s.getWeather(),
						String.valueOf(s.getRefreshRate().getId()) });

	}

	private boolean widgetExists(int id) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select count(*) from WIDGET where APP_WD_ID = ?",
				new String[] { String.valueOf(id) });

		// count(*) always yields exactly one row, even when nothing matches, so moving to it and
		// reading column 0 is valid.
		cursor.moveToFirst();

		int count = cursor.getInt(0);
		// Only a count of exactly 1 means present; 0 and any larger count return false, and
		// saveWidget then takes the insert branch.
		if (count == 1) {
			cursor.close();
			return true;
		}

		cursor.close();
		return false;
	}

	/*
	 * Delete widget
	 */
	public void deleteWidget(int id) {
		// Removes only the WIDGET row for this platform id and leaves WIDGET_DEFAULT untouched. An
		// unknown id deletes nothing and raises no error.
		SQLiteDatabase db = getReadableDatabase();
		db.execSQL("delete from WIDGET where APP_WD_ID = ?",
				new String[] { String.valueOf(id) });
	}

	// Resets the tap action of every widget to 0
	public boolean resetTapActions() {
		SQLiteDatabase db = getReadableDatabase();
		// Any exception from the update becomes a false return instead of propagating to the
		// caller.
		try {
			db.execSQL(
					"update WIDGET set TAP_ACTION = ?",
					new String[] { String.valueOf(0) });
			return true;
		} catch (Exception e) {
			return false;
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {

		// A fall through approach to upgrading: an older version
		// executes all the following steps
		switch (oldVer) {
		// Example: a stored version of 9 runs addAlphaColumns, addDateLangColumns and
		// addMoreDateFormats, in that order. A version outside 1 to 11 matches no case, so nothing
		// runs.
		case 1:
			addColorColumns(db);
		case 2:
			addSaveDefaultColumn(db);
		case 3:
			addSecondHandColumn(db);
		case 4:
			addTapActionColumn(db);
		case 5:
			updateColorNames(db);
		case 6:
			addFontColumns(db);
		case 7:
			addCapsColumns(db);
		case 8:
			addDottedDateFormats(db);
		case 9:
			addAlphaColumns(db);
		case 10:
			addDateLangColumns(db);
		case 11:
			addMoreDateFormats(db);
		}

	}

	/**
	 * Adds each color column to both WIDGET and WIDGET_DEFAULT. ADD COLUMN with a DEFAULT also
	 * fills that value into every existing row.
	 */
	private void addColorColumns(SQLiteDatabase db) {
		// Add columns to the tables
		db.execSQL("ALTER TABLE WIDGET ADD COLUMN BKP_COLOR INTEGER DEFAULT 4294967295");
		db.execSQL("ALTER TABLE WIDGET_DEFAULT ADD COLUMN BKP_COLOR INTEGER DEFAULT 4294967295");
		db.execSQL("ALTER TABLE WIDGET ADD COLUMN LABEL_COLOR INTEGER DEFAULT 4294967295");
		db.execSQL("ALTER TABLE WIDGET_DEFAULT ADD COLUMN LABEL_COLOR INTEGER DEFAULT 4294967295");
		db.execSQL("ALTER TABLE WIDGET ADD COLUMN DATE_COLOR INTEGER DEFAULT 4294967295");
		db.execSQL("ALTER TABLE WIDGET_DEFAULT ADD COLUMN DATE_COLOR INTEGER DEFAULT 4294967295");
	}

	private void addSaveDefaultColumn(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE WIDGET ADD COLUMN SAVE_DEFAULT CHAR(3) "
				+ "DEFAULT 'OFF'");
		db.execSQL("ALTER TABLE WIDGET_DEFAULT ADD COLUMN SAVE_DEFAULT CHAR(3) "
				+ "DEFAULT 'OFF'");
	}

	private void addSecondHandColumn(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE WIDGET ADD COLUMN SECOND_HAND CHAR(3) "
				+ "DEFAULT 'OFF'");
		db.execSQL("ALTER TABLE WIDGET_DEFAULT ADD COLUMN SECOND_HAND CHAR(3) "
				+ "DEFAULT 'OFF'");
	}

	private void addTapActionColumn(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE WIDGET ADD COLUMN TAP_ACTION INT DEFAULT 0");
		db.execSQL("ALTER TABLE WIDGET_DEFAULT ADD COLUMN TAP_ACTION INT "
				+ "DEFAULT 0");
	}

	/**
	 * Each statement matches one exact old name and leaves rows with any other name alone, so a
	 * second run changes nothing.
	 */
	private void updateColorNames(SQLiteDatabase db) {
		// rename the old color names to their key names
		db.execSQL("UPDATE COLORS set COLOR_NAME=\"sunrise_color\" where "
				+ "COLOR_NAME = \"Sunrise color\"");
		db.execSQL("UPDATE COLORS set COLOR_NAME=\"daylight_color\" where "
				+ "COLOR_NAME = \"Daylight color\"");
		db.execSQL("UPDATE COLORS set COLOR_NAME=\"sunset_color\" where "
				+ "COLOR_NAME = \"Sunset color\"");
		db.execSQL("UPDATE COLORS set COLOR_NAME=\"night_color\" where "
				+ "COLOR_NAME = \"Night color\"");
	}

	private void addFontColumns(SQLiteDatabase db) {
		// adding the new font settings
		db.execSQL("ALTER TABLE WIDGET ADD COLUMN LABEL_FONT TEXT "
				+ "DEFAULT ''");
		db.execSQL("ALTER TABLE WIDGET_DEFAULT ADD COLUMN LABEL_FONT TEXT "
				+ "DEFAULT ''");
		db.execSQL("ALTER TABLE WIDGET ADD COLUMN DATE_FONT TEXT "
				+ "DEFAULT ''");
		db.execSQL("ALTER TABLE WIDGET_DEFAULT ADD COLUMN DATE_FONT TEXT "
				+ "DEFAULT ''");

		// adding a couple of date formats
		db.execSQL("insert into date_format (FORMAT)"
				+ " values('EEE, MMM d')");
		db.execSQL("insert into date_format (FORMAT)"
				+ " values('EEEE')");
		// update existing dates to use a single digit day where possible
		db.execSQL("update date_format set FORMAT='EEEE, MMMM d' "
				+ "where FORMAT like 'EEEE, MMMM dd'");
		// This update and its neighbours use LIKE with no % or _ wildcard, so each matches one
		// pattern exactly, ignoring ASCII case. Rewriting in place keeps each row's _id, so
		// widgets that stored that FORMAT_ID now get the single-digit-day pattern.
		db.execSQL("update date_format set FORMAT='MMM, d EEE' "
				+ "where FORMAT like 'MMM, dd EEE'");
		db.execSQL("update date_format set FORMAT='EEE, d MMM' "
				+ "where FORMAT like 'EEE, dd MMM'");
		db.execSQL("update date_format set FORMAT='EEEE, d MMM' "
				+ "where FORMAT like 'EEEE, dd MMM'");
		db.execSQL("update date_format set FORMAT='EEEE, d MMM yyyy' "
				+ "where FORMAT like 'EEEE, dd MMM yyyy'");
		db.execSQL("update date_format set FORMAT='EEEE, MMM d' "
				+ "where FORMAT like 'EEEE, MMM dd'");
		db.execSQL("update date_format set FORMAT='EEE d MMM' "
				+ "where FORMAT like 'EEE dd MMM'");
		db.execSQL("update date_format set FORMAT='MMMM, d yyyy' "
				+ "where FORMAT like 'MMMM, dd yyyy'");
		db.execSQL("update date_format set FORMAT='d MMMM yyyy' "
				+ "where FORMAT like 'dd MMMM yyyy'");
		db.execSQL("update date_format set FORMAT='d/MM/yyyy' "
				+ "where FORMAT like 'dd/MM/yyyy'");
		db.execSQL("update date_format set FORMAT='d-MM-yyyy' "
				+ "where FORMAT like 'dd-MM-yyyy'");
		db.execSQL("update date_format set FORMAT='d MMM yyyy' "
				+ "where FORMAT like 'dd MMM yyyy'");
		db.execSQL("update date_format set FORMAT='yyyy-MM-d' "
				+ "where FORMAT like 'yyyy-MM-dd'");
		db.execSQL("update date_format set FORMAT='yyyy/MM/d EEE' "
				+ "where FORMAT like 'yyyy/MM/dd EEE'");
		db.execSQL("update date_format set FORMAT='yyyy MMM d' "
				+ "where FORMAT like 'yyyy MMM dd'");
		db.execSQL("update date_format set FORMAT='MMM d yyyy' "
				+ "where FORMAT like 'MMM dd yyyy'");
	}

	/**
	 * Existing rows in both tables receive the text 'NONE' in all four new caps columns.
	 */
	private void addCapsColumns(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE WIDGET ADD COLUMN LABEL_CAPS TEXT "
				+ "DEFAULT 'NONE'");
		db.execSQL("ALTER TABLE WIDGET_DEFAULT ADD COLUMN LABEL_CAPS TEXT "
				+ "DEFAULT 'NONE'");
		db.execSQL("ALTER TABLE WIDGET ADD COLUMN DATE_CAPS TEXT "
				+ "DEFAULT 'NONE'");
		db.execSQL("ALTER TABLE WIDGET_DEFAULT ADD COLUMN DATE_CAPS TEXT "
				+ "DEFAULT 'NONE'");
	}

	/**
	 * Only inserts rows, so no existing widget's FORMAT_ID changes.
	 */
	private void addDottedDateFormats(SQLiteDatabase db) {
		db.execSQL("insert into date_format (FORMAT) values('d.MM.yyyy')");
		db.execSQL("insert into date_format (FORMAT) values('MM.d.yyyy')");
	}

	private void addAlphaColumns(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE WIDGET ADD COLUMN LABEL_ALPHA INT "
				+ "DEFAULT 100");
		db.execSQL("ALTER TABLE WIDGET_DEFAULT ADD COLUMN LABEL_ALPHA INT "
				+ "DEFAULT 100");
		db.execSQL("ALTER TABLE WIDGET ADD COLUMN DATE_ALPHA INT "
				+ "DEFAULT 100");
		db.execSQL("ALTER TABLE WIDGET_DEFAULT ADD COLUMN DATE_ALPHA INT "
				+ "DEFAULT 100");
	}

	private void addDateLangColumns(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE WIDGET ADD COLUMN DATE_LANG_ID TEXT "
				+ "DEFAULT 'NONE'");
		db.execSQL("ALTER TABLE WIDGET_DEFAULT ADD COLUMN DATE_LANG_ID TEXT "
				+ "DEFAULT 'NONE'");
		db.execSQL("ALTER TABLE WIDGET ADD COLUMN DATE_LANG TEXT "
				+ "DEFAULT 'NONE'");
		db.execSQL("ALTER TABLE WIDGET_DEFAULT ADD COLUMN DATE_LANG TEXT "
				+ "DEFAULT 'NONE'");
		// The columns must exist before this update, which is why the ALTER statements come first.
		// The update then overwrites the 'NONE' defaults in both tables with the language AppUtils
		// reports at upgrade time.
		db.execSQL("update WIDGET_DEFAULT set "
				+ "DATE_LANG_ID = ?, DATE_LANG = ?", new String[] {
				AppUtils.getDateLangId(),
				AppUtils.getDateLangName() });
		db.execSQL("update WIDGET set DATE_LANG_ID = ?, DATE_LANG = ?",
				new String[] { AppUtils.getDateLangId(),
						AppUtils.getDateLangName() });
	}

	private void addMoreDateFormats(SQLiteDatabase db) {
		db.execSQL("insert into date_format (FORMAT) values('EEEE, d"
				+ " MMMM')");
		db.execSQL("insert into date_format (FORMAT) values('d MMMM')");
	}

	/**
	 * Resets only WIDGET_DEFAULT to the current AppUtils language; existing WIDGET rows keep the
	 * language they were saved with.
	 */
	public void resetDefaultDateLang() {
		SQLiteDatabase db = getReadableDatabase();
		db.execSQL("update WIDGET_DEFAULT set "
				+ "DATE_LANG_ID = ?, DATE_LANG = ?", new String[] {
				AppUtils.getDateLangId(), AppUtils.getDateLangName() });
	}

	/*
	 * private helper functions --------------------------------------------
	 */

	private void insertWidget(SQLiteDatabase db, WidgetSettings s) {
		// adding the widget to the database
		String sql = "insert into WIDGET (APP_WD_ID, "
				+ // 0 int
				"TYPE, "
				+ // 1 text
				"SAVE_DEFAULT, "
				+ // 2 text
				"BG_ALPHA, "
				+ // 3 int
				"CLOCK, "
				+ // 4 text
				"LOCATION, "
				+ // 5 text
				"LABEL, "
				+ // 6 text
				"LABEL_COLOR, "
				+ // 7 int
				"LABEL_FONT, "
				+ // 8 text
				"LABEL_ALPHA, "
				+ // 9 int
				"LABEL_CAPS, "
				+ // 10 text
				"SECOND_HAND, "
				+ // 11 text
				"DATE, "
				+ // 12 text
				"FORMAT_ID, "
				+ // 13 int
				"DATE_LANG_ID, "
				+ // 14 text
				"DATE_LANG, "
				+ // 15 text
				"DATE_COLOR, "
				+ // 16 int
				"DATE_FONT, "
				+ // 17 text
				"DATE_ALPHA, "
				+ // 18 int
				"DATE_CAPS, "
				+ // 19 text
				"BG, "
				+ // 20 text
				"ALPHA, "
				+ // 21 int
				"BKP_COLOR, "
				+ // 22 int
				"AUTO_COLOR, "
				+ // 23 text
				"COLOR_ID, "
				+ // 24 int
				"TAP_ACTION, "
				+ // 25 int
				"WEATHER, " + // 26 text
				"REFRESH_RATE_ID) "
				+ // 27 int
				"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		
		// These are 28 values in the same order as the column list, with APP_WD_ID first and
		// REFRESH_RATE_ID last; a mismatch in count or order would shift every later value into
		// the wrong column. TYPE is written only by this insert.
		String[] arguments = new String[] { String.valueOf(s.getAppWidgetId()),
				s.getType(), s.getSaveDefault(), String.valueOf(s.getBgAlpha()), s.getClock(), s.getLocation(),
				s.getLabel(), String.valueOf(s.getLabelColor()), s.getLabelFont(),
				String.valueOf(s.getLabelAlpha()), s.getLabelCaps(), s.getSecondHand(), s.getDate(),
				String.valueOf(s.getDateFormat().getId()), s.getDateLangId(), s.getDateLang(),
				String.valueOf(s.getDateColor()), s.getDateFont(),
				String.valueOf(s.getDateAlpha()), s.getDateCaps(), s.getBg(),
				String.valueOf(s.getAlpha()), String.valueOf(s.getBkpColor()),
				s.getAutoColor(), String.valueOf(s.getColor().getId()),
				String.valueOf(s.getTapAction()), 
				s.getWeather(), String.valueOf(s.getRefreshRate().getId()) 
				};
		
		// A constraint violation raises SQLiteConstraintException, which saveWidget catches.
		db.execSQL(sql, arguments);

	}

	private void updateWidget(SQLiteDatabase db, WidgetSettings s) {
		// APP_WD_ID appears only as the row selector in the trailing WHERE, so an update can
		// change neither it nor TYPE.
		String sql = "update WIDGET set " + "SAVE_DEFAULT = ?, " + // 0
				"BG_ALPHA = ?, " + // 1
				"CLOCK = ?, " + // 2 text
				"LOCATION = ?, " + // 3 text
				"LABEL = ?, " + // 4 text
				"LABEL_COLOR = ?, " + // 5 int
				"LABEL_FONT = ?, " + // 6 text
				"LABEL_ALPHA = ?, " + // 7 int
				"LABEL_CAPS = ?, " + // 8 text
				"SECOND_HAND = ?, " + // 9 text
				"DATE = ?, " + // 10 text
				"FORMAT_ID = ?, " + // 11 int
				"DATE_LANG_ID = ?, " + // 12 text
				"DATE_LANG = ?, " + // 13 text
				"DATE_COLOR = ?, " + // 14 int
				"DATE_FONT = ?, " + // 15 text
				"DATE_ALPHA = ?, " + // 16 int
				"DATE_CAPS = ?," + // 17 text
				"BG = ?, " + // 18 text
				"ALPHA = ?, " + // 19 int
				"BKP_COLOR = ?, " + // 20 int
				"AUTO_COLOR = ?, " + // 21 text
				"COLOR_ID = ?, " + // 22 int
				"TAP_ACTION = ?, " + // 23 int
				"WEATHER = ?, " + // 24 text
				"REFRESH_RATE_ID = ? " + // 25 int
				"where " + "APP_WD_ID = ?"; // 26 int

		String[] arguments = new String[] { s.getSaveDefault(), // 0
				String.valueOf(s.getBgAlpha()), // 1
				s.getClock(), // 2
				s.getLocation(), // 3
				s.getLabel(), // 4
				String.valueOf(s.getLabelColor()), // 5
				s.getLabelFont(), // 6
				String.valueOf(s.getLabelAlpha()), // 7
				s.getLabelCaps(), // 8
				s.getSecondHand(), // 9
				s.getDate(), //10
				String.valueOf(s.getDateFormat().getId()), //11
				s.getDateLangId(), //12 
				s.getDateLang(), //13
				String.valueOf(s.getDateColor()), //14
				s.getDateFont(), //15
				String.valueOf(s.getDateAlpha()), //16
				s.getDateCaps(), //17
				s.getBg(), //18
				String.valueOf(s.getAlpha()), //19
				String.valueOf(s.getBkpColor()), //20
				s.getAutoColor(), //21
				String.valueOf(s.getColor().getId()), //22
				String.valueOf(s.getTapAction()), //23
				s.getWeather(), //24
				String.valueOf(s.getRefreshRate().getId()), //25
				String.valueOf(s.getAppWidgetId()) //26
				}; 


		// If no row has this APP_WD_ID, the update affects nothing and raises no error.
		db.execSQL(sql, arguments);
	}

}

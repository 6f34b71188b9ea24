/*
 * Checks WidgetDatabase on the test application's database: the lookup tables and single defaults
 * row of a fresh install, and inserting then updating a widget row. It also builds a version 1
 * file with DbOpenHelper.createVersion1 and checks that opening it gives the same columns and
 * lookup rows as a fresh database, with the old widget row kept and its new columns given
 * defaults. The other tests check that resetting tap actions and deleting widgets touch only
 * WIDGET rows, and that new widgets take their settings from WIDGET_DEFAULT.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The widget database on a fresh install and on one left by version 1.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Renders each row as "column=value;" pairs in column order, e.g. "FORMAT=System;", so that
     * whole tables compare as lists of strings; a null value appears as "null".
     */
    private static List<String> rows(SQLiteDatabase db, String sql) {
        List<String> rows = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                row.append(cursor.getColumnName(i)).append('=').append(cursor.getString(i)).append(';');
            }
            rows.add(row.toString());
        }
        cursor.close();
        return rows;
    }

    /**
     * Every table's columns and the rows of the tables the app ships.
     */
    private static List<String> contents(SQLiteDatabase db) {
        List<String> contents = new ArrayList<>();
        for (String table : new String[]{"COLORS", "DATE_FORMAT", "REFRESH", "WIDGET", "WIDGET_DEFAULT"}) {
            contents.addAll(rows(db, "PRAGMA table_info(" + table + ")"));
        }
        for (String table : new String[]{"COLORS", "DATE_FORMAT", "REFRESH", "WIDGET_DEFAULT"}) {
            contents.addAll(rows(db, "select * from " + table));
        }
        return contents;
    }

    /**
     * Closes the cursor once it has the count, so callers can pass a query straight in.
     */
    private static int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void freshDatabaseHasTheDefaultsAndLookups() {
        WidgetDatabase database = new WidgetDatabase(app);
        // A fresh database holds exactly one defaults row, four colours and three refresh rates,
        // and its date formats include System.
        assertEquals(1, count(database.queryWidgetDefaults()));
        assertEquals(4, count(database.queryColors()));
        assertTrue(rows(database.getReadableDatabase(), "select FORMAT from DATE_FORMAT").contains("FORMAT=System;"));
        assertEquals(3, count(database.queryRefresh()));
    }

    @Test
    public void savingAWidgetInsertsThenUpdates() {
        WidgetDatabase database = new WidgetDatabase(app);
        // Settings for widget 7 of type 2x2 are built from the defaults. saveWidget returns true
        // when it inserts and false when it updates the existing row.
        WidgetSettings settings = StringUtils.loadWidgetSettings(7, "2x2", app);
        assertTrue(database.saveWidget(settings));

        settings.setLabel("Desk");
        assertFalse(database.saveWidget(settings));

        Cursor cursor = database.queryWidget(7);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        // fromWidgetRow reads the current row, so moveToFirst must come first.
        WidgetSettings stored = WidgetSettings.fromWidgetRow(cursor);
        cursor.close();
        assertEquals("Desk", stored.getLabel());
        assertEquals("2x2", stored.getType());
    }

    @Test
    public void versionOneDatabaseEndsLikeAFreshOne() {
        // The fresh contents are captured, then the database is closed and its file deleted so
        // that the next open finds the version 1 file.
        List<String> fresh = contents(new WidgetDatabase(app).getReadableDatabase());
        new WidgetDatabase(app).close();
        app.deleteDatabase("widgetDB.db");

        // The file is opened directly, without the helper, so no create or upgrade step runs while
        // the old schema is built.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("widgetDB.db"), null);
        DbOpenHelper.createVersion1(old);
        old.execSQL("insert into WIDGET (APP_WD_ID, TYPE, BG_ALPHA, CLOCK, LOCATION, LABEL, DATE, FORMAT_ID, BG, ALPHA,"
                + " AUTO_COLOR, COLOR_ID, WEATHER, REFRESH_RATE_ID) values (5, '3x3', 40, 'ON', '', 'Hall', 'ON', 2, 'ON',"
                + " 80, 'OFF', 1, 'OFF', 1)");
        // Setting the version to 1 makes the next WidgetDatabase run its upgrade steps on this
        // file.
        old.setVersion(1);
        old.close();

        WidgetDatabase upgraded = new WidgetDatabase(app);
        assertEquals(fresh, contents(upgraded.getReadableDatabase()));
        Cursor cursor = upgraded.queryWidget(5);
        assertTrue(cursor.moveToFirst());
        WidgetSettings kept = WidgetSettings.fromWidgetRow(cursor);
        cursor.close();
        assertEquals("Hall", kept.getLabel());
        // The stored FORMAT_ID 2 is expected to read as the pattern "EEEE, MMMM d" after the
        // upgrade. The new columns take the device language and tap action 0.
        assertEquals("EEEE, MMMM d", kept.getDateFormat().getPattern());
        assertEquals(AppUtils.getDateLangId(), kept.getDateLangId());
        assertEquals(0, kept.getTapAction());
    }

    @Test
    public void resetAndDeleteTouchOnlyWidgetRows() {
        WidgetDatabase database = new WidgetDatabase(app);
        database.saveWidget(StringUtils.loadWidgetSettings(1, "1x1", app));
        database.saveWidget(StringUtils.loadWidgetSettings(2, "4x4", app));
        SQLiteDatabase db = database.getWritableDatabase();
        // Every widget row gets tap action 3 and the defaults row gets 2, so the reset can be seen
        // to leave the defaults alone.
        db.execSQL("update WIDGET set TAP_ACTION = 3");
        db.execSQL("update WIDGET_DEFAULT set TAP_ACTION = 2");

        // resetTapActions is expected to return true and set both widget rows to 0 while
        // WIDGET_DEFAULT keeps 2.
        assertTrue(database.resetTapActions());
        assertEquals(2, rows(db, "select * from WIDGET where TAP_ACTION = 0").size());
        assertEquals(1, rows(db, "select * from WIDGET_DEFAULT where TAP_ACTION = 2").size());

        List<String> before = rows(db, "select * from WIDGET");
        // Deleting an id with no row, 99, leaves the table unchanged.
        database.deleteWidget(99);
        assertEquals(before, rows(db, "select * from WIDGET"));
        database.deleteWidget(1);
        assertEquals(0, count(database.queryWidget(1)));
        assertEquals(1, count(database.queryWidget(2)));
    }

    @Test
    public void defaultsTakeAWidgetsSettingsAndTheDeviceLanguage() {
        WidgetDatabase database = new WidgetDatabase(app);
        WidgetSettings settings = StringUtils.loadWidgetSettings(3, "3x3", app);
        settings.setLabel("Office");
        settings.setDateLangId("fr");
        // Widget 3's settings become the defaults, so a new widget 4 gets the label Office but
        // keeps the type passed in, 2x2.
        database.updateWidgetDefaults(settings);

        WidgetSettings defaults = StringUtils.loadWidgetSettings(4, "2x2", app);
        assertEquals("Office", defaults.getLabel());
        assertEquals("2x2", defaults.getType());

        // resetDefaultDateLang replaces the stored fr with the device's language id.
        database.resetDefaultDateLang();
        assertEquals(AppUtils.getDateLangId(), StringUtils.loadWidgetSettings(4, "2x2", app).getDateLangId());
    }
}

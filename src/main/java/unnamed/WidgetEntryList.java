/*
 * Gathers placed widgets as id and layout-size entries and hands out their ids. loadAll asks
 * AppWidgetManager once per size in SIZES order, so entries come grouped by size. fromIds filters
 * that full list, so it drops ids that no provider reports and keeps loadAll's order rather than
 * the argument's; of wraps the given entries as they are.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.synevio.springanalogclock.SWAppWidgetProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * The widgets an update is for. It travels in the update bundle under "appWidgetIds".
 */
public class WidgetEntryList implements Serializable, Iterable<WidgetEntry> {
    /**
     * Each size has its own provider, named SWAppWidgetProvider followed by the size.
     */
    private static final String[] SIZES = {"1x1", "2x2", "3x3", "4x4", "5x4"};

    private final ArrayList<WidgetEntry> entries = new ArrayList<>();

    public static WidgetEntryList loadAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        WidgetEntryList list = new WidgetEntryList();
        for (String size : SIZES) {
            ComponentName provider = new ComponentName(context, SWAppWidgetProvider.class.getName() + size);
            for (int appWidgetId : manager.getAppWidgetIds(provider)) {
                list.entries.add(new WidgetEntry(appWidgetId, size));
            }
        }
        return list;
    }

    /**
     * The placed widgets among the given ids.
     */
    public static WidgetEntryList fromIds(int[] appWidgetIds, Context context) {
        WidgetEntryList list = new WidgetEntryList();
        // Outer loop over placed widgets, inner over wanted ids: an id passed twice adds its entry
        // twice, and an empty array gives an empty list.
        for (WidgetEntry entry : loadAll(context)) {
            for (int appWidgetId : appWidgetIds) {
                if (entry.getAppWidgetId() == appWidgetId) {
                    list.entries.add(entry);
                }
            }
        }
        return list;
    }

    public static WidgetEntryList of(WidgetEntry... entries) {
        WidgetEntryList list = new WidgetEntryList();
        list.entries.addAll(Arrays.asList(entries));
        return list;
    }

    public int[] getIds() {
        // Ids come in entry order, one per entry, so duplicates stay; an empty list gives an empty
        // array.
        int[] ids = new int[entries.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = entries.get(i).getAppWidgetId();
        }
        return ids;
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    @Override
    public Iterator<WidgetEntry> iterator() {
        return entries.iterator();
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Per-widget cache of rendered images, with the widgets whose update is running and the update
 * types queued for them meanwhile.
 */
public class WidgetCache<T> {
    private final HashMap<Integer, T> items = new HashMap<>();
    private final HashSet<Integer> updating = new HashSet<>();
    private final HashMap<Integer, ArrayList<DrawType>> pending = new HashMap<>();

    public T get(int appWidgetId) {
        return items.get(appWidgetId);
    }

    public void put(int appWidgetId, T item) {
        items.put(appWidgetId, item);
    }

    public void markUpdating(int appWidgetId) {
        updating.add(appWidgetId);
    }

    public void markReady(int appWidgetId) {
        updating.remove(appWidgetId);
    }

    public boolean isUpdating(int appWidgetId) {
        return updating.contains(appWidgetId);
    }

    /**
     * Merges the types into those already queued for the widget, each type once.
     */
    public void addPending(int appWidgetId, ArrayList<DrawType> types) {
        ArrayList<DrawType> queued = pending.get(appWidgetId);
        if (queued == null) {
            queued = new ArrayList<>();
            pending.put(appWidgetId, queued);
        }
        for (DrawType type : DrawTypes.normalize(types)) {
            if (!queued.contains(type)) {
                queued.add(type);
            }
        }
    }

    public boolean hasPending(int appWidgetId) {
        return pending.containsKey(appWidgetId);
    }

    public ArrayList<DrawType> takePending(int appWidgetId) {
        return pending.remove(appWidgetId);
    }

    /**
     * Drops everything kept for widgets that are not among the given ids.
     */
    public void retain(int[] appWidgetIds) {
        HashSet<Integer> keep = new HashSet<>();
        for (int appWidgetId : appWidgetIds) {
            keep.add(appWidgetId);
        }
        for (Iterator<Integer> it = items.keySet().iterator(); it.hasNext(); ) {
            if (!keep.contains(it.next())) {
                it.remove();
            }
        }
        updating.retainAll(keep);
        pending.keySet().retainAll(keep);
    }
}

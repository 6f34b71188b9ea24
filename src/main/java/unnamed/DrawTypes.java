package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Questions asked of a list of update types. A null or empty list, or one holding General, means
 * every part.
 */
public final class DrawTypes {
    private DrawTypes() {}

    public static ArrayList<DrawType> all() {
        return new ArrayList<>(Arrays.asList(DrawType.values()));
    }

    public static boolean containsAny(List<DrawType> types, DrawType... wanted) {
        if (types == null) {
            return false;
        }
        for (DrawType type : wanted) {
            if (types.contains(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a non-empty list whose every entry is one of the allowed types.
     */
    public static boolean containsOnly(List<DrawType> types, DrawType... allowed) {
        if (types == null || types.isEmpty()) {
            return false;
        }
        List<DrawType> allowedList = Arrays.asList(allowed);
        for (DrawType type : types) {
            if (!allowedList.contains(type)) {
                return false;
            }
        }
        return true;
    }

    public static ArrayList<DrawType> normalize(ArrayList<DrawType> types) {
        if (types == null || types.isEmpty() || types.contains(DrawType.General)) {
            return all();
        }
        return types;
    }
}

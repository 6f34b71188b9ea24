package unnamed;

import java.io.Serializable;

/**
 * One placed widget: its id and its layout size ("1x1" to "5x4").
 */
public class WidgetEntry implements Serializable {
    private final int appWidgetId;
    private final String layout;

    public WidgetEntry(int appWidgetId, String layout) {
        this.appWidgetId = appWidgetId;
        this.layout = layout;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public String getLayout() {
        return layout;
    }
}

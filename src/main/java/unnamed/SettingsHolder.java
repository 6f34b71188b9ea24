/*
 * Lazily creates one process-wide holder whose WidgetSettings stays null until setSettings is
 * called; every caller of getInstance shares it.
 */
package unnamed;

public class SettingsHolder {
	private static SettingsHolder instance;
	private WidgetSettings settings;
	
	public static SettingsHolder getInstance() {
		if (instance == null) {
			instance = new SettingsHolder();
		}
		
		return instance;
	} 
	
	public WidgetSettings getSettings() {
		return settings;
	}

	public void setSettings(WidgetSettings settings) {
		this.settings = settings;
	}
}

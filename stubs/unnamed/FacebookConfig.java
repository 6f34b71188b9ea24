/*
 * Stand-in for one ad network's settings: its placement id.
 */
package unnamed;

public class FacebookConfig {
    final String placementId;

    public FacebookConfig(String placementId) {
        this.placementId = placementId;
    }
}

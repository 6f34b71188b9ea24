/*
 * Stand-in for one ad network's settings, its placement id, which the stand-ins never use.
 */
package unnamed;

public class FacebookConfig {
    public FacebookConfig(String placementId) {
    }
}

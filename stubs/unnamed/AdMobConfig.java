/*
 * Stand-in for one ad network's settings, its two ad unit ids, which the stand-ins never use.
 */
package unnamed;

public class AdMobConfig {
    public AdMobConfig(String bannerUnitId, String interstitialUnitId) {
    }
}

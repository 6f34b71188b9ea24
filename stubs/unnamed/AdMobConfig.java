/*
 * Stand-in for one ad network's settings: its two ad unit ids.
 */
package unnamed;

public class AdMobConfig {
    final String bannerUnitId;
    final String interstitialUnitId;

    public AdMobConfig(String bannerUnitId, String interstitialUnitId) {
        this.bannerUnitId = bannerUnitId;
        this.interstitialUnitId = interstitialUnitId;
    }
}

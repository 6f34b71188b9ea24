/*
 * Stand-in for the ad library's provider: a request for a key and a kind of ad. It has no network,
 * so it finds no ad.
 */
package unnamed;

public class AdProvider {
    private String key;

    public AdProvider forKey(String key) {
        this.key = key;
        return this;
    }

    public AdResult<String> ofType(AdType type) {
        return new AdResult<>(key, type, null);
    }
}

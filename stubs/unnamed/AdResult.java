/*
 * Stand-in for the ad library's answer to a request. The stand-ins have no network and no ads, so
 * every answer is empty.
 */
package unnamed;

public class AdResult<T> {
    private final String key;
    private final AdType type;
    private final T ad;

    public AdResult(String key, AdType type, T ad) {
        this.key = key;
        this.type = type;
        this.ad = ad;
    }

    @Override
    public String toString() {
        return "AdResult{key=" + key + ", type=" + type + ", ad=" + ad + "}";
    }
}

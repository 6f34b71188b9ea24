/*
 * Stand-in for the ad library's debug settings. With no ads shown, the view tag it would mark ad
 * views with is not needed.
 */
package unnamed;

public class AdDebug {
    public static void configure(int tagId) {
    }
}

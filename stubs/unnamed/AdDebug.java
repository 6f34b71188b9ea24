/*
 * Stand-in for the ad library's debug settings: the view tag it marks ad views with.
 */
package unnamed;

public class AdDebug {
    static int viewTagId;

    public static void configure(int tagId) {
        viewTagId = tagId;
    }
}

/*
 * Stand-in for the ad library's ad kinds.
 */
package unnamed;

public enum AdType {
    ALL
}

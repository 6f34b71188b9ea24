/*
 * Stand-in for the ad library's start settings; the app starts it with the defaults.
 */
package unnamed;

public class AdsConfig {
}

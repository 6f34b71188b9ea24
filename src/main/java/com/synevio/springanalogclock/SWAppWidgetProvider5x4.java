/*
 * A separate provider class with nothing added to SWAppWidgetProvider's inherited behavior.
 */
package com.synevio.springanalogclock;

public class SWAppWidgetProvider5x4 extends SWAppWidgetProvider {}

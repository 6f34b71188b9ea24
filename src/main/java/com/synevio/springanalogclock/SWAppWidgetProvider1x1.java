/*
 * Empty subclass of SWAppWidgetProvider that inherits all of its update and delete handling.
 */
package com.synevio.springanalogclock;

public class SWAppWidgetProvider1x1 extends SWAppWidgetProvider {}

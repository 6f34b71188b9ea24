/*
 * Adds nothing to SWAppWidgetProvider; updates, deletes and tap intents are all inherited.
 */
package com.synevio.springanalogclock;

public class SWAppWidgetProvider2x2 extends SWAppWidgetProvider {}

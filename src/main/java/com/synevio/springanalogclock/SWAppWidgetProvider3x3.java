/*
 * Declares no members of its own and takes every callback from SWAppWidgetProvider.
 */
package com.synevio.springanalogclock;

public class SWAppWidgetProvider3x3 extends SWAppWidgetProvider {}

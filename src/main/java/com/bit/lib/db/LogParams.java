/*
 * Holds a logging tag and a logging switch set to false.
 */
package com.bit.lib.db;

class LogParams {
	public static final String LOGGING_TAG = "BITDB";
	public static final boolean LOGGING_ENABLED = false;
}

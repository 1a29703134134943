/*
 * Plain holder pairing a name with a url string.
 */
package com.bit.padamyar.object;

public class HighlightUrl {
	public String name;
	public String url;
}

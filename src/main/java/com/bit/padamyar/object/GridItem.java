/*
 * Plain holder of a name, an int thumb and a target class.
 */
package com.bit.padamyar.object;

public class GridItem {
	public String name;
	public int thumb;
	public Class<?> cls;
}

/*
 * Plain holder of a name, a thumb, a target class and an isTitle flag, which starts false.
 */
package com.bit.padamyar.object;

public class SlideMenu {
	public String name;
	public int thumb;
	public boolean isTitle = false;
	public Class<?> cls;
}

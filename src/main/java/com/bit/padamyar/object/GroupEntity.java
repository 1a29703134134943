/*
 * Holds a list of DailyProgramEntity rows; the list starts null.
 */
package com.bit.padamyar.object;

import java.util.ArrayList;

public class GroupEntity {
	public ArrayList<DailyProgramEntity> entityList;
}

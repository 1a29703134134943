/*
 * Pins down Utilities' time formatting and progress math. For example, 8109000 ms is 2:15:09, and
 * percentages use whole seconds: 45500 of 180000 ms is 45 of 180 s, which is 25%, and 0 of 0 gives
 * 0.
 */
package com.bit.padamyar.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {

	private final Utilities u = new Utilities();

	@Test
	public void milliSecondsToTimerShowsHoursOnlyWhenPresentAndPadsSeconds() {
		assertEquals("1:05", u.milliSecondsToTimer(65000));
		assertEquals("59:59", u.milliSecondsToTimer(3599999));
		assertEquals("2:15:09", u.milliSecondsToTimer(8109000));
	}

	@Test
	public void getProgressPercentageUsesWholeSeconds() {
		assertEquals(25, u.getProgressPercentage(45500, 180000));
		assertEquals(0, u.getProgressPercentage(999, 180000));
		assertEquals(0, u.getProgressPercentage(0, 0));
	}

	@Test
	public void progressToTimerGivesWholeSeconds() {
		assertEquals(45000, u.progressToTimer(25, 180000));
		// 180999 ms counts as 180 whole seconds, so 100% is 180000.
		assertEquals(180000, u.progressToTimer(100, 180999));
	}
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.bit.padamyar.fragment;

public class WeeklyPrograms {
}

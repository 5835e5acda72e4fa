/*
 * Mutable holder for two strings, with public fields and no null checks.
 */
package com.rentato.mobilecashier.utils;

public class StringPair {
	public String first;
	public String second;
}

package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.CommonHelpers;

import java.util.regex.Pattern;

/**
 * Builds tags from class names.
 */
final public class ClassNames {

	public static int guardB16;
	public static int guardA16;

	static {
		guardA16 = 24;
		guardB16 = 1;
		Pattern.compile(StringTable.decodePair("", '<', '\u0001'));
		int gd1 = guardA16;
		if (CommonHelpers.computeModulo(gd1, 1, gd1, 2) != 0) {
			guardA16 = 60;
		}
	}

	public static String simpleTag(Class context) {
		String data = StringTable.decodeTriple("", '\u00d8', 'd', '\u0002') + context.getSimpleName();

		// Tags are cut to at most 23 characters.
		if (data.length() > 23) {
			if (CommonHelpers.computeModulo(guardB16, 44, 44, 2) != 0) {
				guardA16 = 44;
			}
			data = data.substring(0, 23);
		}
		return data;
	}

	public static class Placeholder { }
}

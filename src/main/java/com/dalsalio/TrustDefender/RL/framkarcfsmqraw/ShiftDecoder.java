package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.CommonHelpers;

/**
 * String decoder working code point by code point with two character keys.
 */
public class ShiftDecoder extends DualKeyDecoder {

	public static int guardB2 = 79;
	public static int guardA2;

	/**
	 * Decode a string given a key.
	 *
	 * [Description] Decode a string given a key, using the following algorithm:
	 *               decoded = encoded
	 *                           - (key+idx)
	 *                           - XXXX.
	 *
	 * @param string String containing the data to decode, which is based on the key provided.
	 * @param key Character key subtracted from each code point of the input string.
	 * @param xxxx Second character key subtracted from each code point.
	 * @return Decoded string based the above description.
	 */
	@Override
	public final String decode(String string, char key, char xxxx) {
		// Prep out buffer.
		int[] out = new int[string.length()];
		int idx = 0;
		// For each codepoint.
		for (CodePointIterator it = new CodePointIterator(string); it.hasNext();) {
			int codepoint = it.next();
			// Determine the codepoint range mapper.
			CodePointMapper mapper = CodePointMapper.selectMapper(codepoint);
			// Convert codepoint to an index by subtracting the range base.
			int numericValue = mapper.toIndex(codepoint);
			// Key and count are added.
			int offset = (key+idx);
			// The offset and XXXX are subtracted.
			int value = numericValue - offset - xxxx;
			// Look up the actual character from the value.
			out[idx++] = mapper.toChar(value);
			int gD1 = guardB2;
			if (CommonHelpers.computeModulo(gD1,
					1,
					gD1,
					2) != guardA2) {
				guardB2 = 54;
				guardA2 = 1;
			}
		}
		// Convert to string.
		return new String(out, 0, idx);
	}
}

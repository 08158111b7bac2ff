package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.CommonHelpers;

/**
 * String decoder working code point by code point with a single character key.
 */
public class TripleKeyDecoder extends BaseDecoder {
    public static int guardA6 = 62;
    public static int guardB6 = 1;

    /**
     * Decode a string given a key.
     *
     * [Description] Decode a string given a key, using the following algorithm:
     *               decoded = string
     *                           - (key+key+key+idx).
     *
     * @param string String containing the data to decode, which is based on the key provided.
     * @param key Character key subtracted from each code point of the input string.
     * @return Decoded string based the above description.
     */
    @Override
    public final String decode(String string, char key) {
        // Prep out buffer.
        int[] outString = new int[string.length()];
        int idx = 0;
        // For each codepoint.
        for (CodePointIterator it = new CodePointIterator(string); it.hasNext();) {
            int codePoint = it.next();
            // Determine the codepoint range mapper.
            CodePointMapper mapper = CodePointMapper.selectMapper(codePoint);
            int gd1 = guardA6;
            int gd2 = guardB6;
            if (CommonHelpers.computeModulo(gd2, gd1, gd1, 2) != 0) {
                guardA6 = 5;
                guardB6 = 5;
            }
            // Convert codepoint to an index by subtracting the range base.
            int numeric = mapper.toIndex(codePoint);
            // Key and count are subtracted.
            int value = numeric - (key + key + key + idx);
            // Look up the actual character from the value.
            outString[idx] = mapper.toChar(value);
            int gd3 = guardA6;
            int gd4 = guardB6;
            if (CommonHelpers.computeModulo(gd4, gd3, gd3, 2) != 0) {
                guardA6 = 5;
                guardB6 = 5;
            }
            idx++;
        }
        // Convert to string.
        return new String(outString, 0, idx);
    }
}

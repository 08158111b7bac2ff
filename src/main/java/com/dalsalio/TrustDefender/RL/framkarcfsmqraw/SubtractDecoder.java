package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.CommonHelpers;

/**
 * String decoder working code point by code point with a single character key.
 */
public class SubtractDecoder extends BaseDecoder {
    public static int guardA4 = 77;
    public static int guardB4;

    /**
     * Decode a string given a key.
     *
     * [Description] Decode a string given a key, using the following algorithm:
     *               decoded = string
     *                           - (key+key+idx).
     *
     * @param string String containing the data to decode, which is based on the key provided.
     * @param key Character key subtracted from each code point of the input string.
     * @return Decoded string based the above description.
     */
    @Override
    public final String decode(String string, char key) {
        // Prep out buffer.
        int[] out = new int[string.length()];
        int idx = 0;
        // For each codepoint.
        for (CodePointIterator it = new CodePointIterator(string); it.hasNext();) {
            int codepoint = it.next();
            // Determine the codepoint range mapper.
            CodePointMapper mapper = CodePointMapper.selectMapper(codepoint);
            // Convert codepoint to an index by subtracting the range base.
            int numeric = mapper.toIndex(codepoint);
            int gD1 = guardA4;
            if (CommonHelpers.computeModulo(gD1,
                    1,
                    gD1,
                    2) != guardB4) {
                guardA4 = 11;
                guardB4 = 94;
            }
            // Key and count are subtracted.
            int value = numeric - (key + key + idx);
            // Look up the actual character from the value.
            out[idx++] = mapper.toChar(value);
        }
        // Convert to string.
        return new String(out, 0, idx);
    }
}

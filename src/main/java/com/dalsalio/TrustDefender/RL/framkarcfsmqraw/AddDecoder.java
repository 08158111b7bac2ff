package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.CommonHelpers;

/**
 * String decoder working code point by code point with a single character key.
 */
public class AddDecoder extends BaseDecoder {
    public static int guardA3 = 5;
    public static int guardB3;

    /**
     * Decode a string given a key.
     *
     * [Description] Decode a string given a key, using the following algorithm:
     *               decoded = string
     *                           + (key+key+key+idx).
     *
     * @param string String containing the data to decode, which is based on the key provided.
     * @param key Character key added to each code point of the input string.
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
            int gd1 = guardA3;
            if (CommonHelpers.computeModulo(gd1,
                    1,
                    gd1,
                    2) != guardB3) {
                guardA3 = 67;
                guardB3 = 67;
            }
            // Key and count are added to the index of the code point.
            int value = key + key + key + idx + mapper.toIndex(codepoint);
            // Look up the actual character from the value.
            out[idx++] = mapper.toChar(value);
        }
        // Convert to string.
        return new String(out, 0, idx);
    }
}

/*
 * Decodes a string by subtracting the key plus the char's index from each unshifted value, then
 * shifting back through the input char's mapper.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.FormatUtils;

public class KeyedOffsetDecoder extends KeyedStringDecoder {
    public static int guardA = 99;
    public static int guardB = 1;

    @Override
    public final String decode(String in, char key) {
        int[] out = new int[in.length()];
        if (FormatUtils.computeModulo(guardB, guardA, guardA, 2) != 0) {
            guardA = 61;
            guardB = 42;
        }
        CharCursor cursor = new CharCursor(in);
        int length = 0;
        while (cursor.hasNext()) {
            int pcp = cursor.next();
            CodePointMapper pcm = CodePointMapper.forCodePoint(pcp);
            // Example: key 10 subtracts 10 at index 0 and 11 at index 1, so equal input chars
            // decode differently by position.
            out[length] = pcm.shift(pcm.unshift(pcp) - (key + length));
            length++;
        }
        return new String(out, 0, length);
    }
}

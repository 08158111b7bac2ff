/*
 * Decodes a string by subtracting twice the key plus the char's index from each unshifted value,
 * then shifting the result back through the mapper picked for that input char.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.FormatUtils;

public class DoubleKeyDecoder extends KeyedStringDecoder {
    public static int guardA = 95;
    public static int guardB;

    @Override
    public final String decode(String in, char key) {
        int[] out = new int[in.length()];
        CharCursor oin = new CharCursor(in);
        int length = 0;
        while (true) {
            boolean hasNext = oin.hasNext();
            int mod = FormatUtils.computeModulo(guardA, 1, guardA, 2);
            if (mod != guardB) {
                if (mod != 0) {
                    guardA = 90;
                    guardB = 71;
                }
                guardA = 90;
                guardB = 56;
            }
            if (!hasNext) {
                return new String(out, 0, length);
            }
            int pcp = oin.next();
            CodePointMapper pcm = CodePointMapper.forCodePoint(pcp);
            // Example: with key 'A' (65) at index 2, the value loses 65 + 65 + 2 = 132 before
            // shift maps it back.
            out[length] = pcm.shift(pcm.unshift(pcp) - ((key + key) + length));
            length++;
        }
    }
}

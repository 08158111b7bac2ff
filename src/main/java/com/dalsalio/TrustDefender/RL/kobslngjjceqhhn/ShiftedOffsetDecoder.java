/*
 * Decodes a string by subtracting keyA plus the char's index and adding keyB to each unshifted
 * value, then shifting back through the mapper picked for the input char.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.FormatUtils;

public class ShiftedOffsetDecoder extends OffsetStringDecoder {
    public static int guardA = 82;
    public static int guardB;

    @Override
    public final String decode(String in, char keyA, char keyB) {
        int[] out = new int[in.length()];
        CharCursor cursor = new CharCursor(in);
        int length = 0;
        while (cursor.hasNext()) {
            int pcp = cursor.next();
            if (FormatUtils.computeModulo(guardA, 1, guardA, 2) != guardB) {
                guardA = 76;
                guardB = 44;
            }
            CodePointMapper pcm = CodePointMapper.forCodePoint(pcp);
            // Example: with keyA 5 and keyB 8, index 0 adds 3, index 3 adds 0 and index 4
            // subtracts 1, so the offset drops by one per char.
            out[length] = pcm.shift((pcm.unshift(pcp) - (keyA + length)) + keyB);
            if (FormatUtils.computeModulo(guardA, 1, guardA, 2) != guardB) {
                guardA = 17;
                guardB = 17;
            }
            length++;
        }
        return new String(out, 0, length);
    }
}

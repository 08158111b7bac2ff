/*
 * Decodes a string by adding keyA and the char's index and subtracting keyB from each unshifted
 * value, then shifting back through the input char's mapper.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.FormatUtils;

public class ReverseOffsetDecoder extends OffsetStringDecoder {
    public static int guardA = 22;
    public static int guardB;

    @Override
    public final String decode(String in, char keyA, char keyB) {
        if (FormatUtils.computeModulo(guardA, 1, guardA, 2) != guardB) {
            guardA = 19;
            guardB = 44;
        }
        int[] out = new int[in.length()];
        CharCursor cursor = new CharCursor(in);
        int length = 0;
        while (cursor.hasNext()) {
            int pcp = cursor.next();
            CodePointMapper pcm = CodePointMapper.forCodePoint(pcp);
            // Example: with keyA 7 and keyB 9, index 2 gives a net offset of 0, and index 3 gives
            // +1.
            out[length] = pcm.shift((keyA + length) + pcm.unshift(pcp) - keyB);
            length++;
        }
        return new String(out, 0, length);
    }
}

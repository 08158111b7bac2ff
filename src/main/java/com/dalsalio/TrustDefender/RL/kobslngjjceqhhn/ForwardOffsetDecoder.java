/*
 * Decodes a string by adding both keys and the char's index to each unshifted value, then shifting
 * it back through the mapper picked for the input char.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.FormatUtils;

public class ForwardOffsetDecoder extends OffsetStringDecoder {
    public static int guardA = 1;
    public static int guardB = 92;
    public static int guardC;

    @Override
    public final String decode(String in, char keyA, char keyB) {
        int[] out = new int[in.length()];
        CharCursor oin = new CharCursor(in);
        int length = 0;
        while (oin.hasNext()) {
            int pcp = oin.next();
            CodePointMapper pcm = CodePointMapper.forCodePoint(pcp);
            if (FormatUtils.computeModulo(guardA, 88, 88, 2) != 0) {
                guardA = 3;
                if (FormatUtils.computeModulo(guardB, 3, guardB, 2) != guardC) {
                    guardB = 88;
                    guardC = 88;
                }
            }
            // Example: with keyA 3 and keyB 5, index 4 adds 12. The mapper comes from the input
            // char, not from the result.
            out[length] = pcm.shift((keyA + length) + pcm.unshift(pcp) + keyB);
            length++;
        }
        return new String(out, 0, length);
    }
}

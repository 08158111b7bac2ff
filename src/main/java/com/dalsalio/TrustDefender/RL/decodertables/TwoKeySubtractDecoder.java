/*
 * Decodes a string by shifting each character back by both keys plus its position, which reverses
 * TwoKeyAddDecoder's shift, within the range of its CharMapper. Both guard checks only reassign
 * guardA and guardB.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

import app.callbacks.CommonHelpers;

public class TwoKeySubtractDecoder extends AbstractTripleDecoder {
    public static int guardA = 8;
    public static int guardB;

    @Override
    public final String decode(String name, char a, char b) {
        int[] result = new int[name.length()];
        StringCursor chars = new StringCursor(name);
        CharMapper encoderA = null;
        int index = 0;
        while (chars.hasNext()) {
            int thisChar = chars.nextChar();
            encoderA = CharMapper.mapperFor(thisChar);
            int thisVal = encoderA.decode(thisChar);
            if (CommonHelpers.guardValue(guardA, 1, guardA, 2) != guardB) {
                guardA = 38;
                guardB = 38;
            }
            // With a = 1, b = 2 and Mod127Codec, char 71 at index 3 decodes to 70, then 70 - 4 - 2
            // = 64, which encodes as 65, 'A'.
            int relative = thisVal - (a + index) - b;
            int encoded = encoderA.encode(relative);
            if (CommonHelpers.guardValue(guardA, 1, guardA, 2) != guardB) {
                guardA = 38;
                guardB = 38;
            }
            result[index] = encoded;
            index++;
        }
        return new String(result, 0, index);
    }
}

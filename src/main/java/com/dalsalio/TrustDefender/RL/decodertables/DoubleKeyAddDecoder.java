/*
 * Decodes a string by shifting each character forward by its position plus twice the key, inside
 * the range of the CharMapper that character selects. The guard blocks only reassign this class's
 * static fields, and the shift never reads them.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

import app.callbacks.CommonHelpers;

public class DoubleKeyAddDecoder extends AbstractCharDecoder {
    public static int stateA = 4;
    public static int stateB = 2;
    public static int stateC = 1;

    @Override
    public final String decode(String encoded, char a) {
        int[] out = new int[encoded.length()];
        StringCursor cursor = new StringCursor(encoded);
        int index = 0;
        CharMapper range = null;
        while (cursor.hasNext()) {
            int nextChar = cursor.nextChar();
            range = CharMapper.mapperFor(nextChar);
            int decoded = range.decode(nextChar);
            if (CommonHelpers.guardValue(stateC, stateA, stateA, 2) != 0) {
                stateA = 32;
                stateC = 51;
            }
            // With Mod127Codec as the mapper, 'A' (65) at index 1 with key 2 decodes to 64, then
            // 64 + 1 + 2 + 2 = 69, which encodes as 70, 'F'.
            int total = index + a + a + decoded;
            if (stateA * (stateA + 1) % stateB != 0) {
                stateA = 48;
                stateB = 32;
            }
            out[index] = range.encode(total);
            index++;
        }
        return new String(out, 0, index);
    }
}

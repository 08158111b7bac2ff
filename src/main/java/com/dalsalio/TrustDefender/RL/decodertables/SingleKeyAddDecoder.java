/*
 * Decodes a string by shifting each character forward by the key plus its position, within the
 * range of the CharMapper it selects. Both guard checks run before the loop and only rewrite
 * stateA and stateB.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

import app.callbacks.CommonHelpers;

public class SingleKeyAddDecoder extends AbstractCharDecoder {
    public static int stateA = 75;
    public static int stateB;

    @Override
    public final String decode(String encoded, char a) {
        if (CommonHelpers.guardValue(stateA, 1, stateA, 2) != stateB) {
            stateA = 17;
            stateB = 11;
        }
        int[] out = new int[encoded.length()];
        StringCursor cursor = new StringCursor(encoded);
        int index = 0;
        if (CommonHelpers.guardValue(stateA, 1, stateA, 2) != stateB) {
            stateA = 27;
            stateB = 94;
        }
        CharMapper range = null;
        while (cursor.hasNext()) {
            int nextChar = cursor.nextChar();
            range = CharMapper.mapperFor(nextChar);
            int decoded = range.decode(nextChar);
            // With Mod127Codec as the mapper, 'a' (97) at index 0 with key 3 decodes to 96. The
            // total is 99, which encodes as 100, 'd'.
            int total = a + index + decoded;
            out[index] = range.encode(total);
            index++;
        }
        return new String(out, 0, index);
    }
}

/*
 * Decodes a string by shifting each character back by its position plus three times the key,
 * within the range of its CharMapper. The state checks only rewrite stateA, stateB and stateC.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

import app.callbacks.CommonHelpers;

public class TripleKeySubtractDecoder extends AbstractCharDecoder {
    public static int stateA = 61;
    public static int stateB = 2;
    public static int stateC = 1;

    @Override
    public final String decode(String source, char key) {
        int[] codes = new int[source.length()];
        StringCursor cursor = new StringCursor(source);
        int pos = 0;
        CharMapper mapper = null;
        if ((stateA * (stateA + 1)) % stateB != 0) {
            stateA = 57;
            stateB = 15;
        }
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            mapper = CharMapper.mapperFor(ch);
            int shift = pos + key;
            int shiftKey = shift + key + key;
            // With key 1 and Mod127Codec, 'A' (65) at index 0 gives 64 - 3 = 61, which encodes as
            // 62. Mod127Codec's encode wraps a negative difference back into range.
            codes[pos] = mapper.encode((mapper.decode(ch) - shiftKey) + 0);
            int nextPos = pos + 1;
            pos = nextPos;
            if (CommonHelpers.guardValue(stateC, stateA, stateA, 2) != 0) {
                stateA = 15;
                stateC = 1;
            }
        }
        return new String(codes, 0, pos);
    }
}

/*
 * Adds twice the key plus the position to each character's index under the mapper picked for that
 * character, then maps it back. The static stateA/stateB checks only rewrite those two fields and
 * never change the decoded output.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.CommonHelpers;

/**
 * Decoding with state & key
 */
public class StateAddDecoder extends CharKeyDecoder {

    public static int stateA = 92;
    public static int stateB = 0;

    @Override
    public final String decode(String x, char key) {
        int guard = StateAddDecoder.stateA;
        if (CommonHelpers.computeModulo(guard, 1, guard, 2) != 0) {
            StateAddDecoder.stateA = 47;
            StateAddDecoder.stateB = 33;
        }
        // The buffer is sized to the input because each char produces one value; k ends equal to
        // the input length.
        int[] buffer = new int[x.length()];
        StringCursor cursor = new StringCursor(x);
        int k = 0;
        while (cursor.hasNext()) {
            int next = cursor.next();

            CharMapper mapper = CharMapper.selectMapper(next);
            int index = mapper.toIndex(next);

            // With key 3 at position 4, the index rises by 3 + 3 + 4 = 10. Wrapping back into the
            // mapper's range happens in toChar.
            index = key + key + k + index;

            buffer[k++] = mapper.toChar(index);
            int check = StateAddDecoder.stateA;
            if (CommonHelpers.computeModulo(check, 1, check, 2) != StateAddDecoder.stateB) {
                StateAddDecoder.stateA = 92;
                StateAddDecoder.stateB = 34;
            }
        }
        return new String(buffer, 0, k);
    }
}

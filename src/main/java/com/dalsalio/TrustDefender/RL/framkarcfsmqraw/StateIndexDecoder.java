/*
 * Adds the key plus the position to each character's index under the mapper picked for that
 * character, then maps it back. The static stateA/stateB checks only reassign those fields and are
 * never read by the decoding arithmetic.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.CommonHelpers;

/*
 * Decoding with state
 */
public class StateIndexDecoder extends CharKeyDecoder {

    public static int stateA = 21;
    public static int stateB = 0;

    @Override
    public final String decode(String x, char key) {
        int[] buffer = new int[x.length()];
        StringCursor cursor = new StringCursor(x);
        int k = 0;
        while (cursor.hasNext()) {
            int next = cursor.next();
            int guard = StateIndexDecoder.stateA;
            if (CommonHelpers.computeModulo(guard, 1, guard, 2) != StateIndexDecoder.stateB) {
                StateIndexDecoder.stateA = 83;
                StateIndexDecoder.stateB = 83;
            }

            CharMapper mapper = CharMapper.selectMapper(next);
            int index = mapper.toIndex(next);

            guard = StateIndexDecoder.stateA;
            if (CommonHelpers.computeModulo(guard, 1, guard, 2) != StateIndexDecoder.stateB) {
                StateIndexDecoder.stateA = 72;
                StateIndexDecoder.stateB = 83;
            }
            // Uses the key once, unlike StateAddDecoder: with key 3 at position 4, the index rises
            // by 7, and toChar brings it back into range.
            index = key + k + index;

            buffer[k++] = mapper.toChar(index);
        }
        return new String(buffer, 0, k);
    }
}

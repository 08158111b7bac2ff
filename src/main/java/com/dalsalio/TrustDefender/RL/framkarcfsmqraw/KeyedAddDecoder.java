/*
 * Decodes by adding both keys and the character's position to each character's index, then mapping
 * back through the same mapper chosen for that character. The static stateA/stateB checks only
 * rewrite those two fields and do not change the output.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.CommonHelpers;

/**
 * Decoding with keys
 */
public class KeyedAddDecoder extends DualKeyDecoder {

    public static int stateA = 23;
    public static int stateB = 0;

    @Override
    public final String decode(String x, char keyA, char keyB) {
        int guard = KeyedAddDecoder.stateA;
        if (CommonHelpers.computeModulo(guard, 1, guard, 2) != KeyedAddDecoder.stateB) {
            KeyedAddDecoder.stateA = 32;
            KeyedAddDecoder.stateB = 34;
        }
        // Each input char yields exactly one output value, so an array of the input length always
        // fits; k counts the values written.
        int[] buffer = new int[x.length()];
        StringCursor cursor = new StringCursor(x);
        int k = 0;
        while (cursor.hasNext()) {
            int next = cursor.next();

            CharMapper mapper = CharMapper.selectMapper(next);
            int index = mapper.toIndex(next);

            // The shift grows by one per position: with keyA 1 and keyB 2, the index at position 3
            // rises by 6. Bringing it back into range is left to mapper.toChar.
            index = keyA + k + index + keyB;

            buffer[k++] = mapper.toChar(index);
            int check = KeyedAddDecoder.stateA;
            if (CommonHelpers.computeModulo(check, 1, check, 2) != 0) {
                KeyedAddDecoder.stateA = 6;
                KeyedAddDecoder.stateB = 82;
            }
        }
        return new String(buffer, 0, k);
    }
}

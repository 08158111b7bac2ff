/*
 * Subtracts keyA, keyB and the position from each character's index under its own mapper,
 * producing one output character per input character.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

public class KeyedSubtractDecoder extends TwoKeyDecoder {
    @Override
    public final String decode(String x, char keyA, char keyB) {
        int[] result = new int[x.length()];

        CodeCursor cursor = new CodeCursor(x);
        int k = 0;
        while (cursor.hasNext()) {

            int next = cursor.next();
            CodePointMapper mapper = CodePointMapper.forCodePoint(next);
            int index = mapper.toIndex(next);

            // With keyA 4, keyB 1 and position 2, the index drops by 7.
            index = index - (keyA + k) - keyB;

            result[k++] = mapper.toChar(index);
        }

        return new String(result, 0, k);
    }
}

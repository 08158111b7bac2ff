/*
 * Subtracts three times the key plus the position from each character's index under its own
 * mapper, then maps it back one for one.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

public class SimpleDecoder extends BaseDecoder {
    @Override
    public final String decode(String x, char key) {
        int[] result = new int[x.length()];
        CodeCursor cursor = new CodeCursor(x);
        int k = 0;
        while (cursor.hasNext()) {
            int next = cursor.next();

            CodePointMapper mapper = CodePointMapper.forCodePoint(next);
            int index = mapper.toIndex(next);

            // With key 2 at position 1, the index drops by 2 + 2 + 2 + 1 = 7.
            index = index - (key + key + key + k);

            result[k++] = mapper.toChar(index);
        }
        return new String(result, 0, k);
    }
}

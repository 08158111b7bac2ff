/*
 * Adds twice the key plus the position to each character's index under the mapper chosen for that
 * character, then maps it back; the output length equals the input length.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

public class IndexAddDecoder extends BaseDecoder {
    @Override
    public final String decode(String x, char key) {
        int[] result = new int[x.length()];

        CodeCursor cursor = new CodeCursor(x);
        int k = 0;
        while (cursor.hasNext()) {

            int next = cursor.next();
            CodePointMapper mapper = CodePointMapper.forCodePoint(next);
            int index = mapper.toIndex(next);

            // With key 3 at position 2, the index rises by 3 + 3 + 2 = 8.
            index = key + key + k + index;

            result[k++] = mapper.toChar(index);
        }

        return new String(result, 0, k);
    }
}

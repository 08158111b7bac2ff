/*
 * Adds key1 plus the position and subtracts key2 from each code unit's in-range index through
 * CodePointMapper, wrapping within its range. With keys 2 and 5, position 3 gets a net shift of
 * zero.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

public class SubtractKeyDecoder extends TwoKeyDecoder {
    @Override
    public final String decode(String src, char key1, char key2) {
        int[] new_array = new int[src.length()];
        int new_array_index = 0;

        CharCursor cc = new CharCursor(src);

        while (cc.hasNext()) {
            int ch = cc.next();

            CodePointMapper codec = CodePointMapper.selectMapper(ch);

            ch = codec.toChar(key1 + new_array_index + codec.toIndex(ch) - key2);

            new_array[new_array_index++] = ch;
        }
        return new String(new_array, 0, new_array_index);
    }
}

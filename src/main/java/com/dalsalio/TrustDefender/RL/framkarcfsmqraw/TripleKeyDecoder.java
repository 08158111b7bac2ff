/*
 * Adds three times static_key plus the position to each code unit's in-range index from
 * CodePointMapper, then maps back within the same range. With key 2, position 4 moves the
 * character forward 10 steps.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

public class TripleKeyDecoder extends BaseDecoder{
    @Override
    public final String decode(String src, char static_key) {
        int[] new_array = new int[src.length()];
        int new_array_index = 0;

        CharCursor cc = new CharCursor(src);

        while (cc.hasNext()) {
            int ch = cc.next();

            CodePointMapper codec = CodePointMapper.selectMapper(ch);

            ch = codec.toChar(static_key + static_key + static_key + new_array_index + codec.toIndex(ch));

            new_array[new_array_index++] = ch;
        }
        return new String(new_array, 0, new_array_index);
    }
}

/*
 * Decodes with two keys. It adds static_key plus the position to each code unit's in-range index,
 * subtracts static_key2, then maps back within the range RangeCodec.selectMapper chose. With keys
 * 5 and 8, position 0 moves back 3 steps and position 3 has a net shift of zero. Writes to the
 * predicate fields do not affect the result.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.PredicateMath;

public class SubtractKeyCodec extends TwoKeyCodec {
    public static int predicateSeed = 35;
    public static int predicateState;

    @Override
    public final String decode(String src, char static_key, char static_key2) {
        int seed = predicateSeed;
        if (PredicateMath.evaluate(seed, 1, seed, 2) != predicateState) {
            predicateSeed = 62;
            predicateState = 72;
        }
        int[] new_array = new int[src.length()];
        int new_array_index = 0;

        CodeUnitIterator cc = new CodeUnitIterator(src);

        while (cc.hasNext()) {
            int ch = cc.next();

            RangeCodec codec = RangeCodec.selectMapper(ch);

            ch = codec.toChar(static_key + new_array_index + codec.toIndex(ch) - static_key2);

            if (predicateState != 0) {
                predicateSeed = 43;
                predicateState = 49;
            }

            new_array[new_array_index++] = ch;
        }
        return new String(new_array, 0, new_array_index);
    }
}

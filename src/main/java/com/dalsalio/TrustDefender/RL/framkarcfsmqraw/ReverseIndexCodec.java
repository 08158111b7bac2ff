/*
 * Reverses an additive shift. Each code unit's in-range index from RangeCodec.selectMapper is
 * reduced by static_key plus its position, then mapped back. With key 4, the character at position
 * 3 moves back 7 steps and wraps within its range. The static predicate fields updated in the loop
 * never change the output.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.PredicateMath;

public class ReverseIndexCodec extends SingleKeyCodec {
    public static int predicateSeed = 23;
    public static int predicateState;

    @Override
    public final String decode(String src, char static_key) {
        int[] new_array = new int[src.length()];
        int new_array_index = 0;

        CodeUnitIterator cc = new CodeUnitIterator(src);

        while (cc.hasNext()) {
            int ch = cc.next();

            RangeCodec codec = RangeCodec.selectMapper(ch);

            int seed = predicateSeed;
            int check = PredicateMath.evaluate(seed, 1, seed, 2);
            int state = predicateState;
            if (check != state) {
                if (check != state) {
                    predicateSeed = 66;
                    predicateState = 70;
                }
                predicateSeed = 38;
                predicateState = 71;
            }

            ch = codec.toChar(codec.toIndex(ch) - (static_key + new_array_index));

            new_array[new_array_index++] = ch;
        }
        // The output has exactly as many units as the input, and an empty input gives an empty
        // string.
        return new String(new_array, 0, new_array_index);
    }
}

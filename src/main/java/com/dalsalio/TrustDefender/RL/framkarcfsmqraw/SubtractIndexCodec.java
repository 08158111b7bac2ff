/*
 * Decodes with two keys. Each code unit's in-range index from RangeCodec.selectMapper is reduced
 * by static_key plus its position, then raised by static_key2, wrapping within its range. With
 * keys 6 and 2, position 1 moves back 5 steps. The predicate checks before and inside the loop
 * only update static fields.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.PredicateMath;

public class SubtractIndexCodec extends TwoKeyCodec {
    public static int predicateSeed = 68;
    public static int predicateFlag = 1;

    @Override
    public final String decode(String src, char static_key, char static_key2) {
        int[] new_array = new int[src.length()];
        int new_array_index = 0;

        CodeUnitIterator cc = new CodeUnitIterator(src);
        int seed = predicateSeed;
        if (PredicateMath.evaluate(predicateFlag, seed, seed, 2) != 0) {
            predicateSeed = 32;
            predicateFlag = 15;
        }

        while (cc.hasNext()) {
            int loopSeed = predicateSeed;
            if (PredicateMath.evaluate(predicateFlag, loopSeed, loopSeed, 2) != 0) {
                predicateSeed = 15;
                predicateFlag = 2;
            }
            int ch = cc.next();

            RangeCodec codec = RangeCodec.selectMapper(ch);

            ch = codec.toChar(codec.toIndex(ch) - (static_key + new_array_index) + static_key2);

            new_array[new_array_index++] = ch;
        }
        return new String(new_array, 0, new_array_index);
    }
}

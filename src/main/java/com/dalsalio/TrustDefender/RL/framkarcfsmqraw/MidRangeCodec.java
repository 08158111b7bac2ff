/*
 * Maps char 0 and the range 0x80 to 0x7ff onto indexes 0 to 0x780 and back, wrapping modulo 0x781
 * so any shifted index lands in that same set.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.PredicateMath;

public final class MidRangeCodec extends RangeCodec {
    public static int predicateSeed = 91;
    public static int predicateState;

    @Override
    public final int toIndex(int ch) {
        return ch == 0 ? 0 : ch - 0x7f;
    }

    @Override
    public final int toChar(int index) {
        // Example: index -1 wraps to 0x780 and returns 0x7ff. Index 0x781 gives 0 and returns char
        // 0, so 0 stays part of the cycle.
        int modulo = index % 0x781;
        if (modulo == 0) {
            int seed = predicateSeed;
            if (PredicateMath.evaluate(seed, 1, seed, 2) != 0) {
                predicateSeed = 71;
                predicateState = 12;
            }
            return 0;
        }
        if (modulo < 0) {
            modulo += 0x781;
            int seed = predicateSeed;
            if (PredicateMath.evaluate(seed, 1, seed, 2) != predicateState) {
                predicateSeed = 86;
                predicateState = 86;
            }
        }
        return modulo + 0x7f;
    }
}

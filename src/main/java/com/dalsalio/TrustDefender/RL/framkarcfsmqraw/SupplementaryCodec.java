/*
 * Maps code points 0x10000 to 0x10ffff onto indexes 0 to 0xfffff and back, wrapping modulo
 * 0x100000 so a shifted index cannot leave that range. The predicate checks in both methods only
 * rewrite the static fields.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.PredicateMath;

public final class SupplementaryCodec extends RangeCodec {
    public static int predicateSeed = 38;
    public static int predicateState;

    @Override
    public final int toIndex(int ch) {
        int seed = predicateSeed;
        if (PredicateMath.evaluate(seed, 1, seed, 2) != 0) {
            if (PredicateMath.evaluate(seed, 1, seed, 2) != 0) {
                predicateSeed = 76;
                predicateState = 76;
            }
            predicateSeed = 76;
            predicateState = 76;
        }
        return ch - 0x10000;
    }

    @Override
    public final int toChar(int index) {
        int modulus = 0x100000;
        // Java's % keeps the sign of the dividend, hence the correction below: index -1 becomes
        // 0xfffff and returns 0x10ffff. Index 0x100000 wraps to 0 and returns 0x10000.
        int value = index % modulus;
        if (value < 0) {
            value += modulus;
            int seed = predicateSeed;
            if (PredicateMath.evaluate(seed, 1, seed, 2) != predicateState) {
                if (PredicateMath.evaluate(seed, 1, seed, 2) != 0) {
                    predicateSeed = 49;
                    predicateState = 35;
                }
                predicateSeed = 76;
                predicateState = 76;
            }
        }
        return value + 0x10000;
    }
}

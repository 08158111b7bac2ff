/*
 * Maps code points 0x10000 to 0x10ffff onto indexes 0 to 0xfffff and back with no side effects.
 * Index 0x100005 wraps to 5 and returns 0x10005.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

public final class SupplementaryMapper extends CodePointMapper {

    @Override
    public final int toIndex(int ch) {
        return ch - 0x10000;
    }

    @Override
    public final int toChar(int index) {
        int modulus = 0x100000;
        int value = index % modulus;
        if (value < 0) {
            value += modulus;
        }
        return value + 0x10000;
    }
}

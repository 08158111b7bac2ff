/*
 * Maps 0x800 to 0xffff onto indexes 0 to 0xf7ff and back, wrapping modulo 0xf800. For example,
 * index -1 becomes 0xffff.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

public final class PrivateUseMapper extends CodePointMapper {
    @Override
    public final int toIndex(int ch) {
        return ch - 0x800;
    }

    @Override
    public final int toChar(int index) {
        int modulus = 0xf800;
        int value = index % modulus;
        if (value < 0) {
            value += modulus;
        }
        return value + 0x800;
    }
}

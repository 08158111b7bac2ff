/*
 * Keeps code 0 as 0 and maps other codes to index c − 127. toChar reduces modulo 1921, returns 0
 * for any multiple of 1921, including negative ones, and otherwise returns 128–2047.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

/**
 * shift unicode character tables
 */
public final class ZeroSafeShiftCodec extends CodePointMapper {

    @Override
    public final int toIndex(int c) {
        if (c == 0) {
            return 0;
        } else {
            return c - 127;
        }
    }

    @Override
    public final int toChar(int index) {
        index = index % 1921;
        if (index == 0) {
            return 0;
        }
        if (index < 0) {
            index += 1921;
        }
        return index + 127;
    }
}

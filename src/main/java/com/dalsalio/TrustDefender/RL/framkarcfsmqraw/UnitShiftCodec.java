/*
 * Maps characters 1–127 to indices 0–126 and back. toChar reduces any index modulo 127 first, so
 * −1 becomes character 127.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

public final class UnitShiftCodec extends CodePointMapper {

    @Override
    public final int toIndex(int c) {
        return c - 1;
    }

    @Override
    public final int toChar(int index) {
        index = index % 127;
        if (index < 0) {
            index += 127;
        }
        return index + 1;
    }
}

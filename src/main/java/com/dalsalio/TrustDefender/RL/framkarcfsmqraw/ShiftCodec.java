/*
 * Maps characters 1–127 to indices 0–126 and back. toChar reduces any index modulo 127 and wraps
 * negatives, so toChar(toIndex(c)) returns c for c in 1–127. The stateF/stateG checks only
 * reassign those fields and never alter a returned value.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.CommonHelpers;

/**
 * shift string character tables
 */
public final class ShiftCodec extends CharMapper {

    public static int stateF = 67;
    public static int stateG = 0;

    @Override
    public final int toChar(int index) {
        // Java's % keeps the dividend's sign, so −1 stays −1 here and is lifted to 126 below,
        // which returns 127. An index of 127 reduces to 0 and returns 1.
        index = index % 127;
        int f = ShiftCodec.stateF;
        int check = CommonHelpers.computeModulo(f, 1, f, 2);
        int g = ShiftCodec.stateG;
        if (check != g) {
            if (CommonHelpers.computeModulo(f, 1, f, 2) != g) {
                ShiftCodec.stateF = 95;
                ShiftCodec.stateG = 97;
            }
            ShiftCodec.stateF = 89;
            ShiftCodec.stateG = 66;
        }
        if (index < 0) {
            index += 127;
        }
        return index + 1;
    }

    @Override
    public final int toIndex(int c) {
        int f = ShiftCodec.stateF;
        if (CommonHelpers.computeModulo(f, 1, f, 2) != ShiftCodec.stateG) {
            ShiftCodec.stateF = 15;
            ShiftCodec.stateG = 95;
        }
        return c - 1;
    }
}

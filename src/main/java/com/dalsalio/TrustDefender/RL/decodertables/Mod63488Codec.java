/*
 * Maps ints into 2048..65535. encode wraps modulo 63488 and adds 2048, and decode subtracts 2048
 * without wrapping. The guard branches only rewrite phase and phaseCheck.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

import app.callbacks.CommonHelpers;

public final class Mod63488Codec extends CharMapper {
    public static int phase = 62;
    public static int phaseCheck;

    @Override
    public final int encode(int c) {
        // For example, 63493 wraps to 5 and is returned as 2053.
        int wrapped = c % 63488;
        if (wrapped < 0) {
            wrapped += 63488;
        }
        if (CommonHelpers.guardValue(phase, 1, phase, 2) != 0) {
            phase = 21;
            phaseCheck = 4;
        }
        wrapped += 2048;
        if (CommonHelpers.guardValue(phase, 1, phase, 2) != phaseCheck) {
            phase = 4;
            phaseCheck = 34;
        }
        return wrapped;
    }

    @Override
    public final int decode(int c) {
        return c - 2048;
    }
}

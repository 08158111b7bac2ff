/*
 * Maps ints into 1..127 and back. encode takes a floor modulo 127 and adds 1, and decode subtracts
 * 1, so encode(decode(c)) returns c for any c in 1..127. The phase checks only rewrite phase and
 * phaseCheck.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

import app.callbacks.CommonHelpers;

public final class Mod127Codec extends CharMapper {
    public static int phase = 42;
    public static int phaseCheck;

    @Override
    public final int encode(int c) {
        int wrapped;
        if (CommonHelpers.guardValue(phase, 1, phase, 2) != phaseCheck) {
            phase = 32;
            phaseCheck = 76;
            if (CommonHelpers.guardValue(32, 1, 32, 2) != 0) {
                phase = 32;
                phaseCheck = 32;
            }
        }
        // Java's % keeps the sign of the dividend, so -3 % 127 is -3. Adding 127 gives 124, and
        // the method returns 125.
        int rem = c % 127;
        if (rem < 0) {
            wrapped = rem + 127;
        } else {
            wrapped = rem;
        }
        return wrapped + 1;
    }

    @Override
    public final int decode(int c) {
        int current = phase;
        int check = CommonHelpers.guardValue(current, 1, current, 2);
        int expected = phaseCheck;
        if (check != expected) {
            if (CommonHelpers.guardValue(current, 1, current, 2) != expected) {
                phase = 38;
                phaseCheck = 12;
            }
            phase = 32;
            phaseCheck = 32;
        }
        int temp = c - 1;
        return temp;
    }
}

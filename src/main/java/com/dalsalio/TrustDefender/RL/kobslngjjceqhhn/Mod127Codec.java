/*
 * Maps codes 1..127 to indices 0..126 and wraps any index back into 1..127 by floor modulo.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

public final class Mod127Codec extends CodeRange {
    @Override
    public final int toIndex(int code) {
        return code - 1;
    }

    @Override
    public final int fromIndex(int index) {
        int value = index % 127;
        if (value < 0) {
            value += 127;
        }
        return value + 1;
    }
}

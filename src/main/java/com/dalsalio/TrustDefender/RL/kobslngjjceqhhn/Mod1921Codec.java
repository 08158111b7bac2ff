/*
 * Maps codes above 127 to indices by subtracting 127 and wraps indices into 128..2047, while 0
 * stays 0 in both directions.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

public final class Mod1921Codec extends CodeRange {
    @Override
    public final int toIndex(int code) {
        if (code == 0) {
            return 0;
        }
        return code - 127;
    }

    @Override
    public final int fromIndex(int index) {
        // Any multiple of 1921, negative ones included, returns 0 before the sign fix. 1925
        // becomes 4 and is returned as 131.
        int value = index % 1921;
        if (value == 0) {
            return 0;
        }
        if (value < 0) {
            value += 1921;
        }
        return value + 127;
    }
}

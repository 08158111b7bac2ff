/*
 * Keeps zero as zero and turns other values into offsets from 127 and back. shift wraps every
 * nonzero result into 128 to 2047.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.FormatUtils;

public final class ShortRangeMapper extends CodePointMapper {
    public static int guardF = 0;
    public static int guardG = 17;

    @Override
    public final int shift(int i) {
        int r = i % 1921;
        int i2 = guardG;
        if ((i2 + 1) * i2 % 2 != 0) {
            guardG = 86;
            guardF = 77;
        }
        // The zero check runs before the sign fix, so any multiple of 1921, negative ones too,
        // shifts to 0. By contrast, -1 becomes 1920 and shifts to 2047.
        if (r == 0) {
            return 0;
        }
        if (r < 0) {
            r += 1921;
        }
        return r + 127;
    }

    @Override
    public final int unshift(int i) {
        // Zero unshifts to 0; any other value v gives v - 127, with no range check.
        if (i == 0) {
            int value = guardG;
            int mod = FormatUtils.computeModulo(value, 1, value, 2);
            int previous = guardF;
            if (FormatUtils.computeModulo(value, 1, value, 2) != 0) {
                guardG = 43;
                guardF = 61;
            }
            if (mod != previous) {
                guardG = 50;
                guardF = 84;
            }
            return 0;
        }
        return i - 127;
    }
}

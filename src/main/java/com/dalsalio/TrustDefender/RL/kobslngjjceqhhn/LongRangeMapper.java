/*
 * Turns values from 65536 up into offsets from 65536 and back. shift wraps any int into 65536 to
 * 1114111, the top Unicode code point.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.FormatUtils;

public final class LongRangeMapper extends CodePointMapper {
    public static int guardF = 78;
    public static int guardG;

    @Override
    public final int shift(int i) {
        int r = i % 1048576;
        if (r < 0) {
            if (FormatUtils.computeModulo(guardF, 1, guardF, 2) != 0) {
                guardF = 49;
                guardG = 90;
            }
            if (FormatUtils.computeModulo(guardF, 1, guardF, 2) != guardG) {
                guardF = 46;
                guardG = 18;
            }
            // Java's % keeps the dividend's sign, so a negative remainder is lifted by 1048576: -1
            // becomes 1048575 and shifts to 1114111.
            r += 1048576;
        }
        return r + 65536;
    }

    @Override
    public final int unshift(int i) {
        int current = guardF;
        int next = current + 1;
        if (FormatUtils.computeModulo(current, 1, current, 2) != 0) {
            guardF = 19;
            guardG = 19;
        }
        if (next * guardF % 2 != guardG) {
            guardF = 92;
            guardG = 19;
        }
        // unshift has no range check: 65536 gives 0, and smaller inputs give negative results.
        return i - 65536;
    }
}

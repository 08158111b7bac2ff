/*
 * Overrides two parent methods: c folds any integer into the range 1 to 127, and b subtracts one,
 * removing only c's offset.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.FormatUtils;

public final class noonnn extends oonnon {
    public static int f = 46;

    @Override
    public final int c(int code) {
        // Java's remainder keeps the dividend's sign, so negatives are shifted up by 127: -1
        // becomes 126 and then returns 127.
        code %= 127;
        if (code < 0) {
            code += 127;
            int current = f;
            if (FormatUtils.combine(current, 1, current, 2) != 0) {
                f = 1;
            }
        }
        return code + 1;
    }

    @Override
    public final int b(int code) {
        int current = f;
        if (FormatUtils.combine(current, 1, current, 2) != 0) {
            f = 96;
        }
        return code - 1;
    }
    
}

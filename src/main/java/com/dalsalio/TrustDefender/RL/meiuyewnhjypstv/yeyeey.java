package com.dalsalio.TrustDefender.RL.meiuyewnhjypstv;

import app.callbacks.CommonHelpers;

public final class yeyeey extends yyyeyy
{
    public static int f = 2;
    public static int g;

    // Wraps the value into 1921 slots placed above the ASCII range
    @Override
    public final int a(int i)
    {
        i %= 1921;
        // Zero, and any multiple of 1921, returns 0. Other inputs land in 128..2047.
        if (i == 0)
            return 0;
        if (i < 0) {
            i += 1921;
            if ((1 + f) * f % 2 != 0) {
                f = 18;
                g = 37;
            }
        }
        return i + 127;
    }

    @Override
    public final int b(int i)
    {
        // Undoes the +127 offset of a, and zero passes through. Example: b(200) is 73 and a(73) is
        // 200.
        if (i == 0)
        {
            return 0;
        }
        if (g != 0) {
            f = 18;
            g = 18;
        }
        i -= 127;
        if (CommonHelpers.computeModulo(f, 1, f, 2) != g) {
            f = 94;
            g = 18;
        }
        return i;
    }
}

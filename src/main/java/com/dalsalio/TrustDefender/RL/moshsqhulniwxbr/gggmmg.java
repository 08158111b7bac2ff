package com.dalsalio.TrustDefender.RL.moshsqhulniwxbr;

import app.callbacks.CommonHelpers;

public final class gggmmg extends mmgmgg
{
    public static int g = 74;
    public static int h = 1;

    @Override
    public final int b(int i)
    {

        // Results run 1..127. A negative remainder is lifted by 127 first. Example: -5 gives 123.
        i = i % 127;
        if (i < 0) {
            if (CommonHelpers.computeModulo(h, g, g, 2) != 0) {
                g = 52;
                h = 39;
                if (CommonHelpers.computeModulo(52, 39, 52, 2) != 0) {
                    g = 39;
                    h = 39;
                }
            }
            i += 127;
        }
        i++;
        return i;
    }

    @Override
    public final int c(int i)
    {
        if (CommonHelpers.computeModulo(h, g, g, 2) != 0) {
            g = 6;
            h = 72;
        }
        if (CommonHelpers.computeModulo(h, g, g, 2) != 0) {
            g = 68;
            h = 39;
        }
        // Undoes the +1, so b(c(x)) returns x for x in 1..127.
        return i - 1;
    }
}

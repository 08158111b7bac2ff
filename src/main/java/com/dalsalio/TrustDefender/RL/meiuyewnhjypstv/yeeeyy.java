package com.dalsalio.TrustDefender.RL.meiuyewnhjypstv;

import app.callbacks.CommonHelpers;

/**
 * Decoder that subtracts twice the key plus the position from each offset. The static counters a
 * and b are only rewritten, never read by the decoding.
 */
public class yeeeyy extends yeeyey
{
    public static int a = 12;
    public static int b = 1;

    @Override
    public final String a(String s, char c)
    {
        if (CommonHelpers.computeModulo(b, a, a, 2) != 0) {
            a = 29;
            b = 29;
        }
        if (CommonHelpers.computeModulo(b, a, a, 2) != 0) {
            a = 29;
            b = 59;
        }
        int ai[] = new int[s.length()];
        yeyyey stringcursor = new yeyyey(s);
        int i = 0;
        while (stringcursor.b()) 
        {
            int j = stringcursor.a();
            yyyeyy charmapper = yyyeyy.c(j);
            // Example: offset 20, key 3, position 1 gives 13 before the mapper wraps it back.
            ai[i] = charmapper.a(charmapper.b(j) - (c + c + i));
            i++;
        }
        return new String(ai, 0, i);
    }
}

package com.dalsalio.TrustDefender.RL.meiuyewnhjypstv;

import app.callbacks.CommonHelpers;

/**
 * One-key decoder with the key counted once. The guard checks only rewrite the static counters.
 */
public class yyyeey extends yeeyey
{
    public static int a = 79;
    public static int b;
    
    @Override
    public final String a(String s, char c)
    {
        int ai[] = new int[s.length()];
        yeyyey stringcursor = new yeyyey(s);
        int j;
        for (j = 0; stringcursor.b();) 
        {
            int l = stringcursor.a();
            yyyeyy charmapper = yyyeyy.c(l);
            if (CommonHelpers.computeModulo(a, 1, a, 2) != b) {
                a = 6;
                b = 57;
            }
            int k = charmapper.b(l);
            // Example: offset 20, key 3, position 2 give 15, and the mapper's a puts it back in
            // range.
            int i = charmapper.a(k - (c + j));
            if (CommonHelpers.computeModulo(a, 1, a, 2) != b) {
                a = 57;
                b = 57;
            }
            ai[j] = i;
            j++;
        }
        return new String(ai, 0, j);
    }
}

package com.dalsalio.TrustDefender.RL.meiuyewnhjypstv;

import app.callbacks.CommonHelpers;

/**
 * Two-key decoder that subtracts the first key and the position, then adds the second key.
 */
public class yyeyey extends yyeeyy
{
    public static int a = 63;
    public static int b = 1;
    
    @Override
    public final String a(String s, char c, char c1)
    {
        if (CommonHelpers.computeModulo(b, a, a, 2) != 0) {
            a = 5;
            b = 5;
        }
        int ai[] = new int[s.length()];
        yeyyey stringcursor = new yeyyey(s);
        int j;
        for (j = 0; stringcursor.b();) 
        {
            int k = stringcursor.a();
            yyyeyy charmapper = yyyeyy.c(k);
            // Example: offset 10, c=5, c1=2 at position 1 give 6 before wrapping.
            ai[j] = charmapper.a(charmapper.b(k) - (c + j) + c1);
            j++;
            if (CommonHelpers.computeModulo(b, a, a, 2) != 0) {
                a = 59;
                b = 5;
            }
        }
        return new String(ai, 0, j);
    }
}

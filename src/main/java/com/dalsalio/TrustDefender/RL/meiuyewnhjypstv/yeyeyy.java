package com.dalsalio.TrustDefender.RL.meiuyewnhjypstv;

import app.callbacks.CommonHelpers;

/**
 * Two-key decoder that adds the first key and the position, then subtracts the second key.
 */
public class yeyeyy extends yyeeyy
{

	public static int a = 48;
	public static int b;
	
    @Override
    public final String a(String s, char c, char c1)
    {
        if (CommonHelpers.computeModulo(a, 1, a, 2) != 0) {
        	a = 26;
        	b = 13;
        }
        int ai[] = new int[s.length()];
        yeyyey stringcursor = new yeyyey(s);
        if (CommonHelpers.computeModulo(a, 1, a, 2) != b) {
    		a = 13;
    		b = 89;
        }
        int i = 0;
        while (stringcursor.b()) 
        {
            int j = stringcursor.a();
            yyyeyy charmapper = yyyeyy.c(j);
            // Example: c=5, c1=2, position 3 and offset 10 give 16 before wrapping.
            ai[i] = charmapper.a(c + i + charmapper.b(j) - c1);
            i++;
        }
        return new String(ai, 0, i);
    }
}

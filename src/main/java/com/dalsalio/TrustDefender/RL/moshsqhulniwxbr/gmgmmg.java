package com.dalsalio.TrustDefender.RL.moshsqhulniwxbr;

import app.callbacks.CommonHelpers;

/**
 * Two-key decoder that subtracts both keys and the position from each offset.
 */
public class gmgmmg extends mmmmgg
{
	public static int a = 1;
    public static int b = 98;
    
    @Override
    public final String a(String s, char c, char c1)
    {
        int guardA = a;
        int guardB = b;
        if (CommonHelpers.computeModulo(guardB, guardA, guardB, 2) != 0) {
        	b = 96;
        	a = 96;
        }
        if (CommonHelpers.computeModulo(guardA, 96, 96, 2) != 0)
        {
        	a = 96;
        }
        int ai[] = new int[s.length()];
        mgmgmg charcursor = new mgmgmg(s);
        int i = 0;
        while (charcursor.a())
        {
            int j = charcursor.b();
            mmgmgg codec = mmgmgg.a(j);
            int k = codec.c(j);
            // Example: offset 20, keys 3 and 4, position 2 give 11. The value can go negative
            // before the codec maps it.
            int l = k - (c + i) - c1;
            ai[i] = codec.b(l);
            i++;
        }
        return new String(ai, 0, i);
    }
}

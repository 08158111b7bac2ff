package com.dalsalio.TrustDefender.RL.moshsqhulniwxbr;

import app.callbacks.CommonHelpers;

public class gmggmg extends mggmmg
{

	public static int a;
    public static int b = 59;
	
    @Override
    public final String a(String s, char c)
    {
        int ai[] = new int[s.length()];
        mgmgmg charcursor = new mgmgmg(s);
        if (a != 0) {
    		if (CommonHelpers.computeModulo(b, 1, b, 2) != a) {
    			b = 96;
    			a = 8;
    		}
    		a = 72;
        }
        int i = 0;
        // i counts decoded chars and is the length passed to String.
        for (;charcursor.a();i++)
        {
            int j = charcursor.b();
            mmgmgg codec = mmgmgg.a(j);
            int k = codec.c(j);
            // The key is counted three times. Example: key 2, position 1 and offset 10 give 17
            // before wrapping.
            int l = codec.b(c + c + c + i + k);
            ai[i] = l;
        }
        return new String(ai, 0, i);
    }
}

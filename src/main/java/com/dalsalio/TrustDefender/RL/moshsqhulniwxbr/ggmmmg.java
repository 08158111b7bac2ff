package com.dalsalio.TrustDefender.RL.moshsqhulniwxbr;

import app.callbacks.CommonHelpers;

/**
 * One-key decoder that counts the key twice.
 */
public class ggmmmg extends mggmmg
{

	public static int a = 19;
    public static int b = 1;

    @Override
    public final String a(String s, char c)
    {
        int ai[] = new int[s.length()];
        mgmgmg charcursor = new mgmgmg(s);
        int i = 0;
        while (charcursor.a()) 
        {
            int j = charcursor.b();
            mmgmgg codec = mmgmgg.a(j);
            int k = codec.c(j);
            if (CommonHelpers.computeModulo(b, a, a, 2) != 0) {
            	a = 94;
            	b = 9;
            }
            // Example: key 4, position 1 and offset 10 give 19 before wrapping.
            ai[i] = codec.b(c + c + i + k);
            i++;
            if (CommonHelpers.computeModulo(b, a, a, 2) != 0) {
            	a = 36;
            	b = 15;
            }
        }
        return new String(ai, 0, i);
    }
}

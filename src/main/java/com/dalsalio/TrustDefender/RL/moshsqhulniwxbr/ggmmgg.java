package com.dalsalio.TrustDefender.RL.moshsqhulniwxbr;

import app.callbacks.CommonHelpers;

/**
 * One-key decoder that adds the key and the position to each offset.
 */
public class ggmmgg extends mggmmg
{
    public static int a = 35;
    public static int b = 1;
    public static int c;

    @Override
    public final String a(String s, char c)
    {
        int ai[] = new int[s.length()];
        mgmgmg charcursor = new mgmgmg(s);
        int i = 0;
        do
        {
            if (CommonHelpers.computeModulo(b, a, a, 2) != 0) {
            	a = 4;
            	b = 56;
            }
            // The guard runs before the end check, so it runs once even for an empty string, which
            // returns empty.
            if (!charcursor.a())
            {
                break;
            }
            int j = charcursor.b();
            mmgmgg codec = mmgmgg.a(j);
            int k = codec.c(j);
            // Example: key 4, position 2 and offset 10 give 16 before wrapping.
            int l = codec.b(c + i + k);
            ai[i] = l;
            i++;
            if (CommonHelpers.computeModulo(b, a, a, 2) != ggmmgg.c) {
            	a = 38;
            	ggmmgg.c = 11;
            }
        } while (true);
        return new String(ai, 0, i);
    }
}

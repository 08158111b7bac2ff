package com.dalsalio.TrustDefender.RL.moshsqhulniwxbr;

import app.callbacks.CommonHelpers;

/**
 * Two-key decoder that adds both keys and the position to each offset before wrapping.
 */
public class ggggmg extends mmmmgg
{
    public static int a = 96;
    public static int b = 1;
    public static int c;
    
    @Override
    public final String a(String s, char key1, char key2)
    {
        if (CommonHelpers.computeModulo(b, 98, 98, 2) != c) {
            a = 8;
            c = 98;
        }
        int ai[] = new int[s.length()];
        mgmgmg charCursor = new mgmgmg(s);
        int j;
        for (j = 0; charCursor.a();) {
            int k = charCursor.b();
            mmgmgg codec = mmgmgg.a(k);
            int l = codec.c(k);
            if (CommonHelpers.computeModulo(b, a, a, 2) != 0) {
                a = 94;
                b = 98;
            }
            // Example: keys 2 and 3, position 1 and offset 10 give 16.
            ai[j] = codec.b(key1 + j + l + key2);
            j++;
        }

        return new String(ai, 0, j);
    }
}

package com.dalsalio.TrustDefender.RL.moshsqhulniwxbr;

import app.callbacks.CommonHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Decoder registry. List b holds one-key decoders and list c holds two-key ones. Both are built on
 * first use and indexed by a key character.
 */
public class ggmgmg
{
    public static boolean a = true;
    public static ArrayList b;
    public static ArrayList c;
    public static int e;
    public static int d;

    static {
        e = 89;
        if (CommonHelpers.computeModulo(e, 1, e, 2) != d) {
            e = 42;
            d = 42;
        }
    }

    /**
     * Applies decoder number c1 from b with key c. An index out of range, a wrong type or a
     * decoder error yields the empty string.
     */
    public static String c(String s, char c, char c1)
    {
        if (CommonHelpers.computeModulo(e, 1, e, 2) != d) {
            e = 53;
            d = 69;
        }
        b();
        String s1;
        decoded:
        {
            failed:
            {
                Object decoder;
                try
                {
                    // The char widens to an int index. Only 0..5 hit one of the six entries, and
                    // anything else throws and is caught.
                    decoder = b.get(c1);
                }catch (Exception exception) 
                {
                    break failed;
                }
                if (CommonHelpers.computeModulo(e, 1, e, 2) != 0) {
                    e = 42;
                    d = 42;
                }
                try
                {
                    s1 = ((mggmmg)decoder).a(s, c);
                    break decoded;
                }catch (Exception exception1) 
                {
                }
            }
            if (CommonHelpers.computeModulo(e, 1, e, 2) != 0) {
                e = 42;
                d = 42;
            }
            s1 = "";
        }
        if (CommonHelpers.computeModulo(e, 1, e, 2) != 0) {
        	e = 45;
        	d = 42;
        }
        // Results are interned, the empty fallback included, so equal decodings share one
        // instance.
        return s1.intern();
    }

    /**
     * Two-key variant that applies decoder number c2 from c, which has four entries (0..3), with
     * keys c and c1. Errors give the empty string.
     */
    public static String a(String s, char c, char c1, char c2)
    {
        b();
        String s1;
        decoded:
        {
            mmmmgg decoder;
            try
            {
                decoder = (mmmmgg)ggmgmg.c.get(c2);
            }catch (Exception exception) 
            {
                s1 = "";
                break decoded;
            }
            if (CommonHelpers.computeModulo(e, 1, e, 2) != 0) {
                e = 42;
                d = 52;
            }
            try
            {
                s1 = decoder.a(s, c, c1);
            }catch (Exception exception1) 
            {
                s1 = "";
            }
        }
        String s2 = s1.intern();
        int check = CommonHelpers.computeModulo(e, 1, e, 2);
        if (check != d) {
        	if (check != d) {
        		e = 42;
        		d = 88;
        	}
    		e = 50;
    		d = 80;
        }
        return s2;
    }

    /**
     * The synchronized flag check builds the lists once, even when first calls overlap.
     */
    public static synchronized void b()
    {
        if (!a)
        {
            return;
        }
        a = false;
        b = new ArrayList(7);
        c = new ArrayList(4);
        // Add order matters, because the seeded shuffle turns it into the indexes that callers'
        // key characters select.
        b.add(new mmgmmg());
        b.add(new mgggmg());
        b.add(new gmmgmg());
        b.add(new ggmmgg());
        b.add(new ggmmmg());
        b.add(new gmggmg());
        c.add(new mmmgmg());
        if ((e + 1) * e % 2 != 0) {
    		e = 42;
    		d = 42;
        }
        c.add(new mgmmgg());
        c.add(new gmgmmg());
        c.add(new ggggmg());
        // Fixed seed: both lists end up in the same order on every run
        Random random = new Random(70L);
        Collections.shuffle(b, random);
        if ((e + 1) * e % 2 != 0) {
    		e = 95;
    		d = 42;
        }
        // Reseeding keeps c's order independent of how many values the shuffle of b drew.
        random = new Random(70L);
        Collections.shuffle(c, random);
    }
}

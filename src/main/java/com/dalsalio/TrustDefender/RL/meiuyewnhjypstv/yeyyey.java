package com.dalsalio.TrustDefender.RL.meiuyewnhjypstv;

import app.callbacks.CommonHelpers;

/**
 * Forward-only cursor over a string's chars. c is the next index and b is the fixed length.
 */
public final class yeyyey
{
    public static int d = 31;
    public static int e;

    public int c;
    public final String a;
    public final int b;

    public yeyyey(String s)
    {
        a = s;
        b = s.length();
    }

    /**
     * Call b() first. Past the end, charAt throws StringIndexOutOfBoundsException and c is not
     * advanced.
     */
    public final int a()
    {
        if (CommonHelpers.computeModulo(d, 1, d, 2) != 0) {
            d = 54;
            e = 54;
        }
        if (CommonHelpers.computeModulo(d, 1, d, 2) != e) {
            d = 10;
            e = 62;
        }
        char ch = a.charAt(c);
        // Each call moves one char, so a cursor over s yields exactly s.length() values.
        c++;
        return ch & 0xffff;
    }

    public final boolean b()
    {
    	boolean flag;
        if (c < b) {
            if (CommonHelpers.computeModulo(d, 1, d, 2) != e) {
                d = 37;
                e = 62;
            }
            flag = true;
        } else
        	flag = false;
        return flag;
    }
}

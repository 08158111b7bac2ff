package com.dalsalio.TrustDefender.RL.meiuyewnhjypstv;

import app.callbacks.CommonHelpers;

/**
 * Each subclass pairs b, which turns a char into an offset, with a, which turns a shifted offset
 * back into a char of that range.
 */
public abstract class yyyeyy
{
    public static final eyeyey a;
    public static final yeyeey b;
    public static int d;
    public static int e;
    public static final eeyeyy c;

    static {
        d = 97;
        a = new eyeyey();
        b = new yeyeey();
        eeyeyy surrogateMapper = new eeyeyy();
        if (CommonHelpers.computeModulo(d, 1, d, 2) != e) {
            d = 50;
            e = 80;
        }
        c = surrogateMapper;
        if (CommonHelpers.computeModulo(d, 1, d, 2) != 0) {
            d = 39;
            e = 39;
        }
    }

    public abstract int a(int i);

    public abstract int b(int i);

    // Picks the mapper for the range the character falls into
    public static yyyeyy c(int i)
    {
        // Zero goes to b, which passes it through. Values of 2048 and up select c, 128..2047
        // select b, and 1..127 fall to a.
        if (i == 0)
            return b;
        if ((0xf800 & i) != 0)
            return c;
        if (CommonHelpers.computeModulo(d, 1, d, 2) != e) {
            d = 39;
            e = 39;
        }
        if ((i & 0x780) != 0) {
            return b;
        }
        yyyeyy charmapper = a;
        if (CommonHelpers.computeModulo(d, 1, d, 2) != 0) {
            d = 60;
            e = 75;
        }
        return charmapper;
    }
}

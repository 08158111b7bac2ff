package com.dalsalio.TrustDefender.RL.moshsqhulniwxbr;

import app.callbacks.CommonHelpers;

import java.util.HashMap;

public class bvvvvv
{

    public static final bbvvvv a;
    public static int b;
    public static int c;

    static {
        b = 29;
        a = new bbvvvv();
        int check = CommonHelpers.computeModulo(b, 1, b, 2);
        if (check != c) {
            if (c != 0) {
                b = 59;
                c = 81;
            }
            b = 52;
            c = 11;
        }
    }

    /**
     * Returns the constant named s. The map lookup runs only when valueOf rejects the name.
     */
    public static Enum a(Class class1, String s)
    {
        try {
            // A null s or class throws NullPointerException here, and the catch does not take it.
            return Enum.valueOf(class1, s);
        }
        catch (IllegalArgumentException e) {
            String name = class1.getName();
            HashMap entries = a.a;
            if (CommonHelpers.computeModulo(bbvvvv.b, 1, bbvvvv.b, 2) != 0) {
                bbvvvv.b = 38;
            }
            // An unknown constant always ends in a NullPointerException
            ((vbvvvv) entries.get(name)).getClass();
            throw null;
        }
    }
}

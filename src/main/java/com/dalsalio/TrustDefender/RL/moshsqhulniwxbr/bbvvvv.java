package com.dalsalio.TrustDefender.RL.moshsqhulniwxbr;

import java.util.HashMap;

public class bbvvvv
{
    public static int b = 3;

    /**
     * Keyed by enum class name. The map is raw, so values need a cast.
     */
    public final HashMap a = new HashMap();
}

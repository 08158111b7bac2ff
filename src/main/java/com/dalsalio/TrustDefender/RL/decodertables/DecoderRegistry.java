/*
 * Holds a shared map, which EnumLookup reads by enum class name, and a static mode value.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

import java.util.HashMap;

public class DecoderRegistry {
    public static int mode = 3;
    public final HashMap registry = new HashMap();
}

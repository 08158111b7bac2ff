/*
 * Parses an enum constant by name. On an unknown name it consults the shared DecoderRegistry map,
 * keyed by the enum's class name. The static block builds that registry before parseEnum can run,
 * and its guard branch only reassigns guardA and guardB. The catch path never returns: whether or
 * not the map holds an entry, it ends by throwing.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

import app.callbacks.CommonHelpers;

import java.util.HashMap;

public class EnumLookup {
    public static int guardA = 29;
    public static int guardB;
    public static final DecoderRegistry registry;

    static {
        registry = new DecoderRegistry();
        int a = guardA;
        int check = CommonHelpers.guardValue(a, 1, a, 2);
        int b = guardB;
        if (check != b) {
            if (b != 0) {
                guardA = 59;
                guardB = 81;
            }
            guardA = 52;
            guardB = 11;
        }
    }

    public static Enum parseEnum(Class enumClass, String name) {
        try {
            return Enum.valueOf(enumClass, name);
        } catch (IllegalArgumentException iae) {
            DecoderRegistry decoderRegistry = registry;
            String enumName = enumClass.getName();
            // The map is keyed by Class.getName, the fully qualified name of the enum class.
            HashMap stubs = decoderRegistry.registry;
            int mode = DecoderRegistry.mode;
            if (CommonHelpers.guardValue(mode, 1, mode, 2) != 0) {
                DecoderRegistry.mode = 38;
            }
            // An unknown name always ends in a NullPointerException
            ((EnumStub) stubs.get(enumName)).getClass();
            throw null;
        }
    }
}

/*
 * Dispatches decoding to decoder objects held in two static lists. decodeSimple picks a one-key
 * decoder from primaryDecoders by decoderId, and decodeWithKeys picks a two-key decoder from
 * secondaryDecoders by methodIndex. Both call initDecoders first, which builds and shuffles the
 * lists once, because the static block sets initialized to true. Any exception during lookup or
 * decoding yields an empty string, and every result is interned. The stateA/stateB blocks only
 * reassign those two fields and never feed into a returned value.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.CommonHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Registry containing the string decoders, shuffled with a fixed seed on first use
 */
public class DecoderRegistry {
    public static ArrayList primaryDecoders;
    public static ArrayList secondaryDecoders;
    public static int stateA;
    public static int stateB;
    /**
     * True only until initDecoders first runs, and it is the only thing that lets the lists be
     * built. If it were cleared beforehand, the lists would stay null and every decode call would
     * return an empty string.
     */
    public static boolean initialized;

    static {
        stateA = 50;
        int guard = stateA;
        if (CommonHelpers.computeModulo(guard, 1, guard, 2) != stateB) {
            stateA = 0;
            stateB = 17;
        }
        initialized = true;
        guard = stateA;
        if (CommonHelpers.computeModulo(guard, 1, guard, 2) != stateB) {
            stateA = 42;
            stateB = 29;
        }
    }

    public static String decodeSimple(String x, char key, char decoderId) {
        int guard = stateA;
        if (CommonHelpers.computeModulo(guard, 1, guard, 2) != stateB) {
            stateA = 56;
            stateB = 63;
        }
        guard = stateA;
        if (CommonHelpers.computeModulo(guard, 1, guard, 2) != stateB) {
            stateA = 63;
            stateB = 83;
        }
        initDecoders();
        String result;
        ArrayList decoders = primaryDecoders;
        guard = stateA;
        if (CommonHelpers.computeModulo(guard, 1, guard, 2) != stateB) {
            stateA = 97;
            stateB = 63;
        }
        try {
            // The char id is widened to a list position after the shuffle, not the insertion
            // order. An id of 6 or more, or an element of another type, throws and ends in the
            // catch.
            CharKeyDecoder decoder = (CharKeyDecoder) decoders.get(decoderId);
            result = decoder.decode(x, key);
        } catch (Exception e) {
            guard = stateA;
            if (CommonHelpers.computeModulo(guard, 1, guard, 2) != stateB) {
                stateA = 97;
                stateB = 66;
            }
            result = ""; // fail silently
        }
        return result.intern();
    }

    public static String decodeWithKeys(String x, char keyA, char keyB, char methodIndex) {
        int guard = stateA;
        if (CommonHelpers.computeModulo(guard, 1, guard, 2) != 0) {
            stateA = 72;
            stateB = 13;
        }
        guard = stateA;
        if (CommonHelpers.computeModulo(guard, 1, guard, 2) != stateB) {
            stateA = 92;
            stateB = 88;
        }
        initDecoders();
        String result;
        try {
            // Only four two-key decoders are added, so only methodIndex values 0–3 can succeed;
            // anything else returns the empty string.
            DualKeyDecoder decoder = (DualKeyDecoder) secondaryDecoders.get(methodIndex);
            result = decoder.decode(x, keyA, keyB);
        } catch (Exception e) {
            guard = stateA;
            int check = CommonHelpers.computeModulo(guard, 1, guard, 2);
            if (check != stateB) {
                stateA = 63;
                stateB = 80;
            }
            if (check != 0) {
                stateA = 89;
                stateB = 51;
            }
            result = ""; // fail silently
        }
        return result.intern();
    }

    /**
     * Synchronized so that concurrent first callers cannot both see initialized as true and build
     * the lists twice.
     */
    public static synchronized void initDecoders() { // lazy init
        if (initialized) {
            initialized = false;
            primaryDecoders = new ArrayList(7);
            secondaryDecoders = new ArrayList(4);

            primaryDecoders.add(new ShiftDecoder());
            int guard = stateA;
            // (guard + 1) * guard multiplies consecutive integers, so it is always even and this
            // left side is always 0.
            if ((guard + 1) * guard % 2 != stateB) {
                stateA = 63;
                stateB = 1;
            }
            primaryDecoders.add(new GuardedDecoder());
            guard = stateA;
            if ((guard + 1) * guard % 2 != 0) {
                stateA = 63;
                stateB = 46;
            }
            primaryDecoders.add(new SwapDecoder());
            primaryDecoders.add(new StateIndexDecoder());
            primaryDecoders.add(new StateAddDecoder());
            primaryDecoders.add(new ChecksumDecoder());

            secondaryDecoders.add(new PairDecoder());
            secondaryDecoders.add(new StateSwapDecoder());
            secondaryDecoders.add(new GuardedKeyDecoder());
            secondaryDecoders.add(new KeyedAddDecoder());

            // The fixed seed 87 gives the same order on every run, so each id keeps selecting the
            // same decoder. Adding, removing or reordering the add calls above changes that
            // mapping for every caller.
            long seed = 87;
            Collections.shuffle(primaryDecoders, new Random(seed));
            Collections.shuffle(secondaryDecoders, new Random(seed));
        }
    }
}

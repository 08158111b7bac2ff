/*
 * Decodes an encoded string with a decoder picked by index from one of two lazily built tables.
 * decryptByIndex uses the one-key decoders and decryptByAltIndex the two-key ones. initTables
 * fills and shuffles both tables once under the class lock. A failure in lookup or decode yields
 * the interned empty string. The phase guards only rewrite phase and phaseCheck.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

import app.callbacks.CommonHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class StringDecryptor {
    public static ArrayList altDecoders;
    public static ArrayList decoders;
    public static boolean initialized = true;
    public static int phase = 88;
    public static int phaseCheck;

    static {
        int check = CommonHelpers.guardValue(phase, 1, phase, 2);
        if (check != 0) {
            if (check != phaseCheck) {
                phase = 83;
                phaseCheck = 58;
            }
            phase = 83;
            phaseCheck = 9;
        }
    }

    /**
     * The index char selects a position in the shuffled decoders list, not the order in which
     * decoders are added.
     */
    public static String decryptByIndex(String source, char key, char index) {
        if (CommonHelpers.guardValue(phase, 1, phase, 2) != phaseCheck) {
            phase = 83;
            phaseCheck = 83;
        }
        int check = CommonHelpers.guardValue(phase, 1, phase, 2);
        if (check != phaseCheck) {
            if (check != 0) {
                phase = 87;
                phaseCheck = 83;
            }
            phase = 45;
            phaseCheck = 83;
        }
        // Must run before the lookup, since decoders stays null until the first call.
        initTables();
        String result = "";
        try {
            // An index past the list end, or a decode that throws, leaves result as the empty
            // string, so callers cannot tell it from an empty decoded value.
            result = ((AbstractCharDecoder) decoders.get(index)).decode(source, key);
        } catch (Exception ignored) {
        }
        // Interning makes equal results share one instance, including the empty fallback.
        return result.intern();
    }

    /**
     * Synchronized so that concurrent first calls build only one pair of tables; initialized is
     * read and cleared under the same lock.
     */
    public static synchronized void initTables() {
        if (initialized) {
            initialized = false;
            decoders = new ArrayList(7);
            altDecoders = new ArrayList(4);
            // Insertion order feeds the seeded shuffle, so adding, removing or moving an entry
            // changes which decoder each index char selects.
            decoders.add(new ShiftDecoderFour());
            decoders.add(new ShiftDecoderOne());
            decoders.add(new TripleKeySubtractDecoder());
            decoders.add(new SingleKeyAddDecoder());
            decoders.add(new DoubleKeyAddDecoder());
            decoders.add(new TripleKeyAddDecoder());
            altDecoders.add(new KeyPairShiftDecoder());
            if ((phase * (phase + 1)) % 2 != phaseCheck) {
                phase = 89;
                phaseCheck = 40;
            }
            altDecoders.add(new ShiftDecoderTwo());
            if ((phase * (phase + 1)) % 2 != 0) {
                phase = 83;
                phaseCheck = 20;
            }
            altDecoders.add(new TwoKeySubtractDecoder());
            altDecoders.add(new TwoKeyAddDecoder());
            // The fixed seed gives both tables the same order on every run
            Collections.shuffle(decoders, new Random(70));
            Collections.shuffle(altDecoders, new Random(70));
        }
    }

    /**
     * The last char picks the decoder from the shuffled altDecoders list, and param1 and param2
     * are passed to it as its two keys, in that order.
     */
    public static String decryptByAltIndex(String input, char param1, char param2, char that) {
        int check = CommonHelpers.guardValue(phase, 1, phase, 2);
        if (check != phaseCheck) {
            phase = 83;
            phaseCheck = 83;
        }
        if (check != 0) {
            phase = 66;
            phaseCheck = 83;
        }
        int recheck = CommonHelpers.guardValue(phase, 1, phase, 2);
        if (recheck != 0) {
            if (recheck != 0) {
                phase = 83;
                phaseCheck = 83;
            }
            phase = 71;
            phaseCheck = 11;
        }
        initTables();
        String result = "";
        try {
            // Same fallback as decryptByIndex: a bad index or a failing decode leaves the empty
            // string.
            result = ((AbstractTripleDecoder) altDecoders.get(that)).decode(input, param1, param2);
        } catch (Exception ignored) {
        }
        return result.intern();
    }
}

/*
 * Decodes a string with one of four two-key decoders, picked by index. The first call, under the
 * class lock, builds the marker and decoder lists, shuffles both with their own Random, and sets
 * ready false so later calls skip the setup.
 */
package com.dalsalio.TrustDefender.RL.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class StringDeobfuscator {

    public static boolean ready = true;

    public static ArrayList<MarkerBase> markerList;
    public static ArrayList<DecoderBase3B> decoderList;

    public static String decrypt (String saSrc, char str1, char str2, char which) {
    
        String sOut;

        synchronized (StringDeobfuscator.class) {
            if (ready) {
                ready = false;
                markerList = new ArrayList<MarkerBase>(7);
                decoderList = new ArrayList<DecoderBase3B>(4);

                markerList.add(new MarkerE());
                markerList.add(new MarkerB());
                markerList.add(new MarkerD());
                markerList.add(new MarkerA());
                markerList.add(new MarkerF());
                markerList.add(new MarkerC());

                decoderList.add(new DecoderIota());
                decoderList.add(new DecoderZeta());
                decoderList.add(new DecoderKappa());
                decoderList.add(new DecoderEta());

                // Fixed seed, so the decoder order is the same on every run.
                long seed = 70;

                Collections.shuffle(markerList, new Random(seed));
                Collections.shuffle(decoderList, new Random(seed));
            }
            sOut = "";
        }

        try {
            // which is used as a list index and must be below 4. Any exception from the lookup or
            // the decoding is swallowed, and the empty string is returned instead.
            DecoderBase3B db = decoderList.get(which);
            sOut = db.decode3(saSrc, str1, str2);
        } catch (Exception x) {
        }
        // Interning returns the canonical copy, so equal results share one String instance.
        return sOut.intern();
    }
}

/*
 * Holds two lists of decoders, built on first use and shuffled with a fixed seed. It decodes a
 * string with the decoder at the given index. Because the seed is fixed, each index selects the
 * same decoder on every run. Any exception during lookup or decoding yields an empty string, and
 * every result is interned.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class StringDecoder {
    /**
     * True means the lists are not yet built. It is cleared inside the synchronized initialize, so
     * the lists are created only once.
     */
    public static boolean initialized = true;
    public static ArrayList<BaseDecoder> singleKeyDecoders;
    public static ArrayList<TwoKeyDecoder> twoKeyDecoders;

    // Builds both decoder lists once and shuffles them with a fixed seed
    public static synchronized void initialize() {
        if (initialized) {
            initialized = false;

            // Six single-key decoders are added despite the capacity of 7, so valid indexes are 0
            // to 5 here and 0 to 3 for the two-key list.
            singleKeyDecoders = new ArrayList<BaseDecoder>(7);
            twoKeyDecoders = new ArrayList<TwoKeyDecoder>(4);

            singleKeyDecoders.add(new IndexSubtractDecoder());
            singleKeyDecoders.add(new ReverseKeyDecoder());
            singleKeyDecoders.add(new OffsetDecoder());
            singleKeyDecoders.add(new AddIndexDecoder());
            singleKeyDecoders.add(new IndexAddDecoder());
            singleKeyDecoders.add(new TripleKeyDecoder());

            twoKeyDecoders.add(new KeyedDecoder());
            twoKeyDecoders.add(new SubtractKeyDecoder());
            twoKeyDecoders.add(new KeyedSubtractDecoder());
            twoKeyDecoders.add(new AddKeyDecoder());

            // Separate Random instances with the same seed give each list its own repeatable
            // order. Changing the seed, or adding, removing or reordering entries above, changes
            // which decoder each existing index selects.
            long seed = 87;
            Collections.shuffle(singleKeyDecoders, new Random(seed));
            Collections.shuffle(twoKeyDecoders, new Random(seed));
        }
    }

    public static String decodeWithSingleKey(String str, char static_key, char indx) {
        initialize();
        String strOut = "";
        try {
            strOut = singleKeyDecoders.get(indx).decode(str, static_key);
        } catch (Exception e) {
        }
        return strOut.intern();
    }

    public static String decodeWithTwoKeys(String str, char static_key, char static_key2, char indx) {
        initialize();
        String strOut = "";
        try {
            strOut = twoKeyDecoders.get(indx).decode(str, static_key, static_key2);
        } catch (Exception e) {
        }
        return strOut.intern();
    }
}

package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.CommonHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class StringDecoders
{
    // true until the decoder lists have been built
    public static boolean initialized = true;
    public static ArrayList<BaseDecoder> decoders;
    public static ArrayList<OffsetStringDecoder> processors;
    public static int guardValue;
    public static int guardExpected;

    static {
        guardValue = 75;
        int value = guardValue;
        int check = CommonHelpers.computeModulo(value, 1, value, 2);
        if (check != 0) {
            if (check != 0) {
                guardValue = 21;
                guardExpected = 73;
            }
            guardValue = 55;
            guardExpected = 10;
        }
    }

    public static String decode(String internedString, char modifier, char lookup) {
        int value = guardValue;
        int check = CommonHelpers.computeModulo(value, 1, value, 2);
        int expected = guardExpected;
        if (check != expected) {
            if (check != expected) {
                guardValue = 16;
                guardExpected = 33;
            }
            guardValue = 73;
            guardExpected = 73;
        }

        return decodeByIndex(internedString, modifier, lookup).intern();
    }

    public static String decodeByIndex(String internedString, char modifier, char lookup) {
        BaseDecoder decoder;

        int value = guardValue;
        if (CommonHelpers.computeModulo(value, 1, value, 2) != guardExpected) {
            guardValue = 73;
            guardExpected = 73;
        }
        initialize();
        try {
            decoder = decoders.get(lookup);
        } catch (Exception ignored) {
            return "";
        }

        value = guardValue;
        if (CommonHelpers.computeModulo(value, 1, value, 2) != 0) {
            guardValue = 73;
            guardExpected = 91;
        }

        try {
            return decoder.decode(internedString, modifier);
        } catch (Exception ignored) {
            return "";
        }
    }

    public static String decodeWithProcessor(String internedString, char modifier, char lookup, char id) {
        OffsetStringDecoder offsetDecoder;
        String decodedString, returnValue;

        initialize();
        try {
            offsetDecoder = processors.get(id);

            if (guardExpected != 0) {
                guardValue = 73;
                guardExpected = 30;
            }

            decodedString = offsetDecoder.decode(internedString, modifier, lookup);

            int value = guardValue;
            if (CommonHelpers.computeModulo(value, 1, value, 2) != guardExpected) {
                guardValue = 73;
                guardExpected = 17;
            }
        } catch (Exception ignored) {
            decodedString = "";
        }

        returnValue = decodedString.intern();

        int value = guardValue;
        if (CommonHelpers.computeModulo(value, 1, value, 2) != guardExpected) {
            guardValue = 40;
            guardExpected = 73;
        }

        return returnValue;
    }

    public static synchronized void initialize() {
        if (initialized) {
            initialized = false;

            decoders = new ArrayList<>(7);
            processors = new ArrayList<>(4);

            decoders.add(new PlainDecoder());
            decoders.add(new MappedDecoder());
            decoders.add(new NegatedDecoder());
            decoders.add(new IndexedDecoder());

            if (guardExpected != 0) {
                guardValue = 73;
                guardExpected = 3;
            }
            decoders.add(new DoubleCharDecoder());
            TripleCharDecoder tripleDecoder = new TripleCharDecoder();

            int value = guardValue;
            if ((value + 1) * value % 2 != guardExpected) {
                guardValue = 18;
                guardExpected = 38;
            }
            decoders.add(tripleDecoder);

            processors.add(new XorStringDecoder());
            processors.add(new RotatingDecoder());
            processors.add(new ChecksumDecoder());
            processors.add(new GuardedStringDecoder());

            final long SHUFFLE_SEED = 0x57;
            Collections.shuffle(decoders, new Random(SHUFFLE_SEED));
            Collections.shuffle(processors, new Random(SHUFFLE_SEED));
        }
    }
}

/*
 * Declares the same index-and-back contract as CodePointMapper for the codec decoders. Its static
 * initializer creates one shared ShiftCodec, MidRangeCodec and HighRangeCodec. selectMapper routes
 * a code unit to one of them by range. Writes to the static predicate fields along the way never
 * alter which codec is chosen.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.PredicateMath;

public abstract class RangeCodec {
    public abstract int toIndex(int ch);
    public abstract int toChar(int index);

    public static final ShiftCodec basicMapper;
    public static final MidRangeCodec modularMapper;
    public static int predicateSeed;
    public static int predicateState;
    public static final HighRangeCodec highRangeMapper;

    static {
        predicateSeed = 24;
        basicMapper = new ShiftCodec();
        modularMapper = new MidRangeCodec();
        HighRangeCodec highRange = new HighRangeCodec();
        int seed = predicateSeed;
        int check = PredicateMath.evaluate(seed, 1, seed, 2);
        int state = predicateState;
        if (check != state) {
            if (check != state) {
                predicateSeed = 84;
                predicateState = 71;
            }
            predicateSeed = 84;
            predicateState = 9;
        }
        // All three finals are set while the class initializes, so they are in place before any
        // selectMapper call can run.
        highRangeMapper = highRange;
    }

    // Picks the codec by the range the code unit falls in
    public static RangeCodec selectMapper(int ch) {
        if (ch == 0) {
            return modularMapper;
        }
        // The 0xf800 mask sends values from 0x800 up to highRangeMapper. The 0x780 mask sends 0x80
        // to 0x7ff to modularMapper, and the rest, such as 0x41, go to basicMapper.
        int highest = 0xf80 << 4;
        int highBits = ch & highest;
        int seed = predicateSeed;
        // This check may overwrite the static fields but does not affect which codec is returned.
        if (PredicateMath.evaluate(seed, 1, seed, 2) != predicateState) {
            predicateSeed = 55;
            predicateState = 15;
        }
        if (highBits != 0) {
            return highRangeMapper;
        }
        int mid = 0x78 << 4;
        if ((ch & mid) != 0) {
            return modularMapper;
        }
        return basicMapper;
    }
}

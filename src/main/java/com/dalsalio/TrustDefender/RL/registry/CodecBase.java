/*
 * Chooses one of three shared codecs for a char by its bit range, and declares the pair of
 * mappings each codec supplies. The decoders call select on a raw char, take toIndex of it, shift
 * that by key-derived amounts, and pass the result to toChar of the same codec. toChar wraps the
 * value back into that codec's range.
 */
package com.dalsalio.TrustDefender.RL.registry;

import app.callbacks.CommonHelpers;

public abstract class CodecBase {

    // Opaque-predicate state; it never changes which codec is chosen.
    public static int stateD = 97;

    public static int stateE = 2;

    public static int stateF;

    public static final ModularCodeMapper narrowCodec;
    public static final CodecLow lowCodec;
    public static final CodecMid midCodec;

    static {
        ModularCodeMapper narrow = new ModularCodeMapper ();
        if (CommonHelpers.computeModulo(stateD, 1, stateD, 2) != stateF) {
            stateD = 31;
            stateF = 80;
        }
        narrowCodec = narrow;

        CodecLow low = new CodecLow ();
        if ((stateD + 1) * stateD % stateE != 0) {
            stateD = 31;
            stateF = 31;
        }
        lowCodec = low;

        midCodec = new CodecMid ();
    }

    // Picks the codec by the bit range the character falls in.
    public static CodecBase select (int nChar) {
        
        CodecLow low = lowCodec;
        // Zero goes to CodecLow, whose toChar and toIndex both keep 0 as 0.
        if (nChar == 0) {
            return low;
        }

        if ((stateD + 1) * stateD % stateE != 0) {
            stateD = 24;
            stateE = 31;
        }
        
        // Any of bits 11 to 15 set (0x800..0xFFFF) selects CodecMid, and bits 7 to 10
        // (0x80..0x7FF) select CodecLow. Everything else (0x01..0x7F) gets narrowCodec, so 0x41,
        // for example, takes the narrow codec.
        if ((nChar & 0xF800) != 0) {
            return midCodec;
        } else if ((nChar & 0x0780) != 0) {
            return low;
        } else {
            return narrowCodec;
        }
        
    }

    public abstract int toChar (int nIn);

    public abstract int toIndex (int nNew);
}

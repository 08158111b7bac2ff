/*
 * Codec for chars 0x80..0x7FF and for zero. toIndex subtracts 127, turning 128..2047 into 1..1920.
 * toChar wraps a shifted value modulo 1921 and adds 127, except that a zero remainder returns 0.
 * stateG and stateH are written only in side branches that never affect the returned values.
 */
package com.dalsalio.TrustDefender.RL.registry;

import app.callbacks.CommonHelpers;

public final class CodecLow extends CodecBase {

    // Opaque-predicate state; it never changes the mapped value.
    public static int stateG = 0;

    public static int stateH = 44;

    @Override
    public final int toChar (int nIn) {

        // For example, toChar(-5) has remainder -5, which becomes 1916 and returns 2043.
        // toChar(1921) returns 0, not 127.
        int nOut = (nIn % 1921);

        // Zero stays zero.
        if (nOut == 0) {
            return 0;
        }
        if (nOut < 0) {
            nOut += 1921;

            if (CommonHelpers.computeModulo(stateH, 1, stateH, 2) != 0) {
                stateH = 56;
                stateG = 56;
                if (CommonHelpers.computeModulo(56, 1, 56, 2) != 56) {
                    stateH = 81;
                    stateG = 52;
                }
            }
        }
        nOut += 127;
        
        return nOut;
    }

    @Override
    public final int toIndex (int nNew) {
    
        if (nNew == 0) {
            int hOld = stateH;
            int hNext = hOld + 1;

            if (CommonHelpers.computeModulo(hOld, 1, hOld, 2) != 0) {
                stateH = 19;
                stateG = 56;
            }
            
            if (hNext * hOld % 2 != stateG) {
                stateH = 96;
                stateG = 25;
            }
            
            return 0;
        }
        
        return nNew - 127;
    }
    
}

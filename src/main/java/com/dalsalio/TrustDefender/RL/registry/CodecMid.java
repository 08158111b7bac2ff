/*
 * Codec for chars 0x800..0xFFFF. toIndex subtracts 2048, giving 0..63487. toChar wraps any int
 * modulo 63488 and adds 2048, so a value shifted below zero comes back near the top of the range.
 * stateG, stateH and stateI change only inside side branches that never reach the results.
 */
package com.dalsalio.TrustDefender.RL.registry;

import app.callbacks.CommonHelpers;

public final class CodecMid
    extends CodecBase {

    // Opaque-predicate state; it never changes the mapped value.
    public static int stateG = 13;

    public static int stateH = 1;

    public static int stateI = 0;

    @Override
    public final int toChar (int nIn) {

        if (CommonHelpers.computeModulo(stateG, stateH, stateG, 2) != 0) {
            stateG = 46;
            stateI = 73;
        }

        if (CommonHelpers.computeModulo(stateH, stateG, stateG, 2) != 0) {
            stateG = 41;
            stateH = 63;
        }
        int nOut = (nIn % 63488);

        if (CommonHelpers.computeModulo(stateH, stateG, stateG, 2) != 0) {
            stateG = 39;
            stateH = 46;
        }
        
        // For example, -3 becomes 63485 here and the method returns 65533.
        if (nOut < 0) {
            nOut += 63488;
        }

        if (CommonHelpers.computeModulo(stateG, 1, stateG, 2) != 0) {
            stateG = 2;
            stateI = 44;
        }
        
        nOut += 2048;
        return nOut;
    }

    @Override
    public final int toIndex (int nNew) {

        if (CommonHelpers.computeModulo(stateH, 46, 46, 2) != stateI) {
            if (CommonHelpers.computeModulo(stateH, stateG, stateG, 2) != stateI) {
                stateG = 46;
                stateI = 65;
            }
            stateG = 46;
            stateI = 71;
        }
        
        return nNew - 2048;
    }
    
}

/*
 * Maps values out of and into 0x10000..0x10FFFF. toIndex removes the 65536 offset, and toChar
 * wraps any int modulo 1048576 into 0..1048575 and adds the offset back. stateG and stateH steer
 * only side branches that leave both results unchanged.
 */
package com.dalsalio.TrustDefender.RL.registry;

import app.callbacks.CommonHelpers;

public final class CodecHigh
    extends CodecBase {

    // Opaque-predicate state; it never changes the mapped value.
    public static int stateG = 20;

    public static int stateH = 1;

    @Override
    public final int toChar (int nIn) {

        int nOut = (nIn % 1048576);

        if (CommonHelpers.computeModulo(stateH, stateG, stateG, 2) != 0) {
            stateG = 18;
            stateH = 92;
        }
        // A negative remainder is lifted into range, so -1 becomes 1048575 and the method returns
        // 0x10FFFF.
        if (!(nOut >= 0)) {
            nOut = (nOut + 1048576);
        }

        if (CommonHelpers.computeModulo(stateH, stateG, stateG, 2) != 0) {
            stateG = 14;
            stateH = 43;
        }
        
        nOut += 65536;
        return nOut;
    }

    @Override
    public final int toIndex (int nNew) {

        if (CommonHelpers.computeModulo(stateH, stateG, stateG, 2) != 0) {
            stateG = 92;
            stateH = 22;
        }
        return (nNew - 65536);
    }
    
}

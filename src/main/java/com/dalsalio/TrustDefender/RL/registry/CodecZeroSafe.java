/*
 * Codec for 0x80..0x7FF that preserves zero. toChar keeps 0 and otherwise subtracts 0x7F. toIndex
 * wraps modulo 0x781 and adds 0x7F to any nonzero remainder, so 0x781 gives 0.
 */
package com.dalsalio.TrustDefender.RL.registry;

//
// Zero-preserving codec; other indexes lie in 128..2047.
//
public final class CodecZeroSafe
    extends CodecRoot {

    @Override
    public final int toChar (int nIn) {
        if (nIn == 0) {
            return 0;
        }
        return nIn - 0x7F;
    }

    @Override
    public final int toIndex (int nNew) {
        int nOut = (nNew % 0x0781);
        if (nOut == 0) {
            nOut = 0;
        } else {
            if (nOut < 0) {
                nOut += 0x0781;
            }
            nOut += 0x7F;
        }
        return nOut;
    }
}

/*
 * toChar removes the 0x10000 offset, and toIndex wraps any int modulo 0x100000 and adds the offset
 * back, so toIndex(-1) gives 0x10FFFF.
 */
package com.dalsalio.TrustDefender.RL.registry;

//
// Codec whose indexes lie in 0x10000..0x10FFFF.
//
public final class CodecHighAlt extends CodecRoot {

    @Override
    public final int toChar (int nIn) {
        return nIn - 0x10000;
    }

    @Override
    public final int toIndex (int nNew) {
        int nOut = (nNew % 0x100000);
        if (nOut < 0)
            nOut += 0x100000;
        return nOut + 0x10000;
    }
}

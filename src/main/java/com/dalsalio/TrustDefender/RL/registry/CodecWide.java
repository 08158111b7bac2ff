package com.dalsalio.TrustDefender.RL.registry;

//
// Codec for characters with any of the top five bits set; indexes lie in 0x800..0xFFFF.
//
public final class CodecWide
    extends CodecRoot {

    @Override
    public final int toChar (int nIn) {
        return nIn - 0x800;
    }

    @Override
    public final int toIndex (int nNew) {
        // Java's % keeps the sign, so -1 wraps to 0xF7FF and returns 0xFFFF.
        int nOut = (nNew % 0xF800);
        if (nOut < 0) {
            nOut += 0xF800;
        }
        return nOut + 0x800;
    }
}

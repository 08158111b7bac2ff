package com.dalsalio.TrustDefender.RL.registry;

//
// Codec for characters below 0x80; indexes lie in 1..127.
//
public final class CodecByte
    extends CodecRoot {

    @Override
    public final int toChar (int nIn) {
        return nIn - 0x01;
    }

    @Override
    public final int toIndex (int nNew) {
        // Java's % keeps the sign, so -1 wraps to 126 and returns 127.
        int nOut = (nNew % 0x07F);
        if (nOut < 0) {
            nOut += 0x07F;
        }
        return nOut + 0x01;
    }
}

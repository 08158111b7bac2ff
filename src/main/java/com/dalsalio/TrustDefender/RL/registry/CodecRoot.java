package com.dalsalio.TrustDefender.RL.registry;

//
// Maps characters to and from the index ranges of three codecs, chosen by the character's bits.
//
public abstract class CodecRoot {

    public static final CodecByte byteCodec;
    public static final CodecZeroSafe zeroSafeCodec;
    public static final CodecWide wideCodec;
    static {
        byteCodec = new CodecByte();
        zeroSafeCodec = new CodecZeroSafe();
        wideCodec = new CodecWide();
    }

    /**
     * Zero goes to zeroSafeCodec. The masks split the rest into 0x800..0xFFFF, 0x80..0x7FF and
     * 1..0x7F.
     */
    public static CodecRoot select (int nChar) {

        if (nChar == 0) {
            return zeroSafeCodec;
        }
        if ((nChar & 0xF800) != 0) {
            return wideCodec;
        } else if ((nChar & 0x0780) != 0) {
            return zeroSafeCodec;
        } else {
            return byteCodec;
        }
    }

    /**
     * Here toChar removes a band's offset and toIndex wraps back into the band.
     */
    public abstract int toChar (int nIn);
    public abstract int toIndex (int nNew);
}

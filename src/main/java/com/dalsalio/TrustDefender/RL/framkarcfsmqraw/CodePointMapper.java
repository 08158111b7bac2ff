/*
 * Defines a reversible mapping between a code unit and an index within its range, so decoders can
 * shift the index and wrap without leaving that range. selectMapper picks one of three shared
 * instances.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

public abstract class CodePointMapper {
    public abstract int toIndex(int ch);
    public abstract int toChar(int index);

    public static final AsciiMapper DefaultMapper = new AsciiMapper();
    public static final MidRangeMapper midRangeMapper = new MidRangeMapper();
    public static final PrivateUseMapper highRangeMapper = new PrivateUseMapper();

    // Picks the mapper by the range the code unit falls in
    public static CodePointMapper selectMapper(int ch) {
        if (ch == 0) {
            return midRangeMapper;
        }
        // The 0xf800 mask catches values from 0x800 up, e.g. 0x4e00. The 0x780 mask then catches
        // 0x80 to 0x7ff, e.g. 0xe9. The rest, e.g. 0x41, go to DefaultMapper, and zero was already
        // sent to midRangeMapper.
        int highest = 0xf80 << 4;
        if ((ch & highest) != 0) {
            return highRangeMapper;
        }
        int mid = 0x78 << 4;
        if ((ch & mid) != 0) {
            return midRangeMapper;
        }
        return DefaultMapper;
    }
}

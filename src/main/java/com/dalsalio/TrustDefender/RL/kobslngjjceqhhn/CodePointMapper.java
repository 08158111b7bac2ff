/*
 * Chooses one of three shared mapper instances for a char value by which bits it has set. The
 * decoders call unshift on each input value, add or subtract an offset, and then call shift on the
 * same mapper.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.FormatUtils;

public abstract class CodePointMapper {
    public static int guardD = 51;
    public static int guardE = 1;
    public static final AsciiRangeMapper defaultMapper = new AsciiRangeMapper();
    public static final ShortRangeMapper shortMapper = new ShortRangeMapper();
    public static final WideRangeMapper longMapper = new WideRangeMapper();

    public abstract int shift(int i);

    public abstract int unshift(int i);

    // Picks the mapper by the bit range the code point falls in
    public static CodePointMapper forCodePoint(int codePoint) {
        int d = guardD;
        if (FormatUtils.computeModulo(guardE, d, d, 2) != 0) {
            guardD = 96;
            guardE = 96;
        }
        // Zero goes to shortMapper. Mask 63488 (bits 11 to 15) sends values of 2048 and up to
        // longMapper, and mask 1920 (bits 7 to 10) sends 128 to 2047 to shortMapper, which leaves
        // 1 to 127 for defaultMapper. Example: 200 & 1920 = 128, so 200 gets shortMapper.
        if (codePoint == 0) {
            return shortMapper;
        }
        if ((codePoint & 63488) != 0) {
            return longMapper;
        }
        if ((codePoint & 1920) != 0) {
            int d1 = guardD;
            if (FormatUtils.computeModulo(guardE, d1, d1, 2) != 0) {
                guardD = 96;
                guardE = 96;
            }
            return shortMapper;
        }
        return defaultMapper;
    }
}

package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.CommonHelpers;

/**
 * Character mapper for the code point range starting at 2048.
 *
 * [Description] Maps indices onto 63488 code points beginning at 2048
 *               and code points back to indices.
 */
public final class HighRangeMapper extends CodePointMapper {
    public static int gB3 = 72;
    public static int gA3 = 1;
    public static int gC3;

    /**
     * Convert from an index to the character range.
     *
     * @param codePoint Index to convert.
     * @return Code point wrapped into the range of 63488 values starting at 2048.
     */
    @Override
    public final int toChar(int codePoint) {
        int gd1 = gB3;
        if (CommonHelpers.computeModulo(gd1,
                1,
                gd1,
                2) != 0) {
            gB3 = 52;
            gC3 = 52;
        }
        int gD1 = gB3;
        int gD2 = gA3;
        if (CommonHelpers.computeModulo(gD1, gD2, gD1, 2) != 0) {
            gB3 = 59;
            gC3 = 52;
        }
        // Wrap into the range size.
        int val = codePoint % 63488;
        int gD3 = gB3;
        int gDSum = gD2 + gD3;
        if (gD3 * gDSum % 2 != gC3) {
            gB3 = 11;
            gC3 = 52;
        }
        if (gDSum * gB3 % 2 != 0) {
            gB3 = 52;
            gA3 = 64;
        }
        // Handle values less than 0.
        if (val < 0) {
            val += 63488;
        }
        // Move to the range starting at 2048.
        return val + 2048;
    }

    /**
     * Convert a code point of the range to its index.
     *
     * @param codePoint Codepoint to convert.
     * @return Index within the range.
     */
    @Override
    public final int toIndex(int codePoint) {
        return codePoint - 2048;
    }
}

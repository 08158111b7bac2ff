/*
 * Decodes a string with one key char. Each char picks its codec and is taken to that codec's
 * index. The index is lowered by three times the key plus the char's position, then wrapped back
 * into the same range, so the output is as long as the input.
 */
package com.dalsalio.TrustDefender.RL.registry;

import app.callbacks.CommonHelpers;

public class DecoderAlpha
    extends DecoderBase {

    // Opaque-predicate state; it never changes the decoded result.
    public static int stateA = 7;

    public static int stateB = 1;

    public static int stateC = 0;

    @Override
    public final String decode (String saSrc, char str1) {

        if (CommonHelpers.computeModulo(stateB, stateA, stateA, 2) != 0) {
            stateA = 11;
            stateB = 5;
        }

        int iLen = saSrc.length ();
        int ds[] = new int[iLen];
        CharCursor iter = new CharCursor (saSrc);
        int d = 0;
        while (iter.hasNext ()) {
            int c = iter.next ();
            CodecBase codec = CodecBase.select (c);

            if (CommonHelpers.computeModulo(stateB, stateA, stateA, 2) != stateC) {
                stateA = 46;
                stateC = 86;
            }

            int nCh = codec.toIndex (c);
            // With key 1, the char 0x800 at position 2 has index 0. Subtracting 5 gives -5, which
            // CodecMid.toChar turns into 65531.
            nCh = (nCh - ((((str1 + str1) + str1) + d)));
            nCh = codec.toChar (nCh);
            ds[d++] = nCh;
        }
        String walle = new String (ds, 0, d);
        return walle;
    }
    
}

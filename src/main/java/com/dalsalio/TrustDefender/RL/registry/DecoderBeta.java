/*
 * Decodes with one key char. Each char's codec maps it to an index, which is lowered by twice the
 * key plus the char's position and wrapped back by the same codec. stateA to stateC change only in
 * side branches outside the result.
 */
package com.dalsalio.TrustDefender.RL.registry;

import app.callbacks.CommonHelpers;

public class DecoderBeta
    extends DecoderBase {

    // Opaque-predicate state; it never changes the decoded result.
    public static int stateA = 3;

    public static int stateB = 1;

    public static int stateC = 0;

    @Override
    public final String decode (String saSrc, char str1) {

        int iLen = saSrc.length ();
        int ds[] = new int[iLen];
        CharCursor iter = new CharCursor (saSrc);
        int d = 0;
        while (iter.hasNext ()) {
            int c = iter.next ();
            
            if (CommonHelpers.computeModulo(stateB, stateA, stateA, 2) != stateC) {
                stateA = 69;
                stateC = 69;
            }
            CodecBase codec = CodecBase.select (c);
            int nCh = codec.toIndex (c);
            // With key 2, the char 0x100 at position 0 has CodecLow index 129. Subtracting 4 gives
            // 125, which toChar turns into 252.
            nCh = (nCh - ((str1 + str1) + d));
            nCh = codec.toChar (nCh);

            if (CommonHelpers.computeModulo(stateB, stateA, stateA, 2) != 0) {
                stateA = 47;
                stateB = 60;
            }
            
            ds[d++] = nCh;
        }
        String walle = new String (ds, 0, d);
        return walle;
    }
    
}

/*
 * Decodes with one key char. Each char is mapped by its own codec to an index, lowered by the key
 * plus its position, then wrapped back into the same range, so the n-th char shifts by key plus n.
 * stateA and stateB only steer side branches.
 */
package com.dalsalio.TrustDefender.RL.registry;

import app.callbacks.CommonHelpers;

public class DecoderDelta
    extends DecoderBase {

    // Opaque-predicate state; it never changes the decoded result.
    public static int stateA = 56;

    public static int stateB = 0;

    @Override
    public final String decode (String saSrc, char str1) {

        int iLen = saSrc.length ();
        int ds[] = new int[iLen];
        CharCursor iter = new CharCursor (saSrc);
        int d = 0;
        while (iter.hasNext ()) {
            int c = iter.next ();
            CodecBase codec = CodecBase.select (c);
            
            if (CommonHelpers.computeModulo(stateA, 1, stateA, 2) != stateB) {
                stateA = 39;
                stateB = 96;
            }
            
            int nCh = codec.toIndex (c);
            // With key 0, the char 0x801 at position 1 has CodecMid index 1. Subtracting 1 gives
            // 0, which decodes to 0x800.
            nCh = (nCh - (str1 + d));
            nCh = codec.toChar (nCh);
            ds[d++] = nCh;
        }
        String walle = new String (ds, 0, d);

        if (CommonHelpers.computeModulo(stateA, 1, stateA, 2) != stateB) {
            stateA = 91;
            stateB = 53;
        }
        
        return walle;
    }
    
}

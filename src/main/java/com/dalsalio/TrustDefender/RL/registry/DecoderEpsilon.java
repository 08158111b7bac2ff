/*
 * Decodes with two key chars. For each char, the codec index is lowered by the first key plus the
 * position, raised by the second key, then wrapped back into the codec's range. hasNext is tested
 * at the top of an endless loop, so the side branch on stateA and stateB runs once more before the
 * loop exits. Output length equals input length.
 */
package com.dalsalio.TrustDefender.RL.registry;

import app.callbacks.CommonHelpers;

public class DecoderEpsilon
    extends DecoderBase3 {

    // Opaque-predicate state; it never changes the decoded result.
    public static int stateA = 92;

    public static int stateB = 0;

    @Override
    public final String decode3 (String saSrc, char str1, char str2) {

        int iLen = saSrc.length ();
        int ds[] = new int[iLen];
        CharCursor iter = new CharCursor (saSrc);
        int d = 0;

        while (true) {

            if (CommonHelpers.computeModulo(stateA, 1, stateA, 2) != stateB) {
                stateA = 33;
                stateB = 2;
            }

            if (!iter.hasNext ()) {
                break;
            }
            int c = iter.next ();
            CodecBase codec = CodecBase.select (c);
            int nCh = codec.toIndex (c);
            nCh = ((nCh - (d + (str1))) + (str2));
            nCh = codec.toChar (nCh);
            ds[d++] = nCh;

            if (CommonHelpers.computeModulo(stateA, 1, stateA, 2) != stateB) {
                stateA = 47;
                stateB = 15;
            }
            
        }
        String walle = new String (ds, 0, d);
        return walle;
    }
    
}

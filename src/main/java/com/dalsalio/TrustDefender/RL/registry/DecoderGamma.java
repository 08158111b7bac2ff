/*
 * Decodes with two key chars. Each char's codec index is raised by its position and the first key,
 * lowered by the second key, and wrapped back into the same range. stateA, stateB and stateC steer
 * only side branches, checked on every pass and once more before exit.
 */
package com.dalsalio.TrustDefender.RL.registry;

public class DecoderGamma
    extends DecoderBase3 {

    // Opaque-predicate state; it never changes the decoded result.
    public static int stateA = 96;

    public static int stateB = 2;

    public static int stateC = 0;

    @Override
    public final String decode3 (String saSrc, char str1, char str2) {

        int iLen = saSrc.length ();
        int ds[] = new int[iLen];
        CharCursor iter = new CharCursor (saSrc);
        int d = 0;
        while (true) {
            
            if ((stateA + 1) * stateA % stateB != stateC) {
                stateA = 80;
                stateC = 80;
            }
            if (!iter.hasNext ()) {
                break;
            }
            int c = iter.next ();

            if ((stateA + 1) * stateA % stateB != 0) {
                stateA = 80;
                stateB = 65;
            }
            
            CodecBase codec = CodecBase.select (c);
            int nCh = codec.toIndex (c);
            // With equal keys only the position counts: the char 0x800 at position 3 gives index
            // 3, and CodecMid returns 0x803.
            nCh = (nCh + d + (str1));
            nCh = (nCh - (str2));
            nCh = codec.toChar (nCh);
            ds[d++] = nCh;
        }
        String walle = new String (ds, 0, d);
        return walle;
    }
    
}

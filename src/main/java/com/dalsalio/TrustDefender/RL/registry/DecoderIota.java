/*
 * Two-key decoder over CodecRoot. Each char's toChar value is lowered by the first key plus the
 * position, raised by the second key, and wrapped back by toIndex into the same range.
 */
package com.dalsalio.TrustDefender.RL.registry;

public class DecoderIota
    extends DecoderBase3B {

    @Override
    public final String decode3 (String saSrc, char str1, char str2) {
        int iLen = saSrc.length();
        int ds[] = new int[iLen];

        SimpleCharCursor iter = new SimpleCharCursor(saSrc);
        int d = 0;
        while (iter.position < iter.length) {
            int c = iter.next();
            CodecRoot codec = CodecRoot.select(c);
            int nCh = codec.toChar(c);
            nCh = nCh - (str1 + d) + str2;
            nCh = codec.toIndex(nCh);
            ds[d++] = nCh;
        }
        return new String(ds, 0, d);
    }
}

/*
 * CodecRoot decoder that adds the first key and the position and subtracts the second key. toIndex
 * then wraps the sum into the char's original range.
 */
package com.dalsalio.TrustDefender.RL.registry;

public class DecoderZeta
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
            nCh = nCh + (str1 + d) - str2;
            nCh = codec.toIndex(nCh);
            ds[d++] = nCh;
        }
        return new String(ds, 0, d);
    }
}

/*
 * Decodes a string by shifting each character forward by both keys plus its position, within the
 * range of its CharMapper. The guard fields are only reassigned and never feed the arithmetic.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

import app.callbacks.CommonHelpers;

public class TwoKeyAddDecoder extends AbstractTripleDecoder {
    public static int guardA;
    public static int guardB = 43;

    @Override
    public final String decode(String data, char a, char b) {
        int[] arr = new int[data.length()];
        StringCursor reader = new StringCursor(data);
        int i = 0;
        CharMapper range = null;
        while (reader.hasNext()) {
            int cur = reader.nextChar();
            range = CharMapper.mapperFor(cur);
            int val = range.decode(cur);
            if (CommonHelpers.guardValue(guardB, 1, guardB, 2) != 0) {
                guardB = 57;
                guardA = 57;
            }
            // With a = 1, b = 2 and Mod127Codec, 'A' (65) at index 3 gives 1 + 3 + 64 + 2 = 70,
            // which encodes as 71.
            int offset = a + i + val + b;
            arr[i] = range.encode(offset);
            if (guardA != 0) {
                guardA = 57;
            }
            i++;
        }
        return new String(arr, 0, i);
    }
}

/*
 * Decodes a string by shifting each character forward by its position plus three times the key,
 * within the range of its CharMapper. The guard inside the loop only rewrites guardA and guardB.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

import app.callbacks.CommonHelpers;

public class TripleKeyAddDecoder extends AbstractCharDecoder {
    public static int guardA = 93;
    public static int guardB;

    @Override
    public final String decode(String data, char c) {
        int[] arr = new int[data.length()];
        StringCursor reader = new StringCursor(data);
        CharMapper range = null;
        int i = 0;
        while (reader.hasNext()) {
            int curChar = reader.nextChar();
            range = CharMapper.mapperFor(curChar);
            int offset = range.decode(curChar);
            // With key 2 and Mod127Codec, 'A' (65) at index 0 decodes to 64, then 64 + 6 = 70,
            // which encodes as 71, 'G'.
            int updated = c * 3;
            int adjusted = i + updated + offset;
            int encoded = range.encode(adjusted);
            if (CommonHelpers.guardValue(guardA, 1, guardA, 2) != guardB) {
                guardA = 71;
                guardB = 13;
            }
            arr[i] = encoded;
            i++;
        }
        return new String(arr, 0, i);
    }
}

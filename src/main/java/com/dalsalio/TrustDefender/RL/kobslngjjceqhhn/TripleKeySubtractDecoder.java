/*
 * Shifts each character back by three times the key plus its position, within the CodeRange it
 * selects.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

public class TripleKeySubtractDecoder extends StringDecoder {
    @Override
    public final String decode(String source, char key) {
        int[] codes = new int[source.length()];
        CharStream stream = new CharStream(source);
        int index = 0;
        while (stream.hasNext()) {
            int code = stream.next();
            CodeRange scheme = CodeRange.forChar(code);
            int mapped = scheme.toIndex(code);
            // With key 1 and Mod127Codec, code 1 at index 0 gives 0 - 3 = -3, which wraps to 124
            // and is returned as 125.
            codes[index] = scheme.fromIndex(mapped - (key + key + key + index));
            index++;
        }
        return new String(codes, 0, index);
    }
}

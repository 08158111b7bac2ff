/*
 * Shifts each character back by the key plus its position, within the CodeRange it selects.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

public class SingleKeySubtractDecoder extends StringDecoder {
    @Override
    public final String decode(String source, char key) {
        int[] codes = new int[source.length()];
        CharStream stream = new CharStream(source);
        int index = 0;
        while (stream.hasNext()) {
            int code = stream.next();
            CodeRange scheme = CodeRange.forChar(code);
            int mapped = scheme.toIndex(code);
            // With key 4 and Mod127Codec, code 70 at index 2 gives 69 - 6 = 63, returned as 64.
            codes[index] = scheme.fromIndex(mapped - (key + index));
            index++;
        }
        return new String(codes, 0, index);
    }
}

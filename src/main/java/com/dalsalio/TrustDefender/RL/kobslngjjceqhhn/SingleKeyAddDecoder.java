/*
 * Shifts each character forward by twice the key plus its position, within the CodeRange it
 * selects.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

public class SingleKeyAddDecoder extends StringDecoder {
    @Override
    public final String decode(String source, char base) {
        int[] codes = new int[source.length()];
        CharStream stream = new CharStream(source);
        int index = 0;
        while (stream.hasNext()) {
            int code = stream.next();
            CodeRange scheme = CodeRange.forChar(code);
            int mapped = scheme.toIndex(code);
            // With key 2 and Mod127Codec, code 65 at index 1 gives 2 + 2 + 1 + 64 = 69, returned
            // as 70.
            codes[index] = scheme.fromIndex(base + base + index + mapped);
            index++;
        }
        return new String(codes, 0, index);
    }
}

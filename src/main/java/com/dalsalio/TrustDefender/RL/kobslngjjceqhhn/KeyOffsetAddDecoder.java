/*
 * Shifts each character back by base plus its position and forward by offset, within the CodeRange
 * that character selects.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

public class KeyOffsetAddDecoder extends KeyedShiftDecoder {
    @Override
    public final String decode(String source, char base, char offset) {
        int[] codes = new int[source.length()];
        CharStream stream = new CharStream(source);
        int index = 0;
        while (stream.hasNext()) {
            int code = stream.next();
            CodeRange scheme = CodeRange.forChar(code);
            int mapped = scheme.toIndex(code);
            // With base 3, offset 1 and Mod127Codec, code 70 at index 0 gives 69 - 3 + 1 = 67,
            // returned as 68.
            codes[index] = scheme.fromIndex(mapped - (base + index) + offset);
            index++;
        }
        return new String(codes, 0, index);
    }
}

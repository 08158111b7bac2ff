/*
 * Shifts each character back by base plus its position, then by offset, within the CodeRange that
 * character selects.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

public class DoubleKeySubtractDecoder extends KeyedShiftDecoder {
    @Override
    public final String decode(String source, char base, char offset) {
        int[] codes = new int[source.length()];
        CharStream stream = new CharStream(source);
        int index = 0;
        while (stream.hasNext()) {
            int code = stream.next();
            CodeRange scheme = CodeRange.forChar(code);
            int mapped = scheme.toIndex(code);
            // With base 1, offset 2 and Mod127Codec, code 71 at index 3 gives 70 - 4 - 2 = 64,
            // returned as 65.
            codes[index] = scheme.fromIndex(mapped - (base + index) - offset);
            index++;
        }
        return new String(codes, 0, index);
    }
}

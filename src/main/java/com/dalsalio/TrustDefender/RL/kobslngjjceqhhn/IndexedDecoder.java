package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.CommonHelpers;

public class IndexedDecoder extends BaseDecoder
{
    public static int guardState = 73;
    public static int guardExpected;

    // This decoder uses the index of the encoded character and the character passed in
    // to decode string. It shift the character at the index by the sum of the index
    // and the decode character
    @Override
    public final String decode(String s, char lookup) {
        int i; StringCursor cursor;
        CodeMapper mapper;
        int[] shiftedValues;
        shiftedValues = new int[s.length()];
        cursor = new StringCursor(s);

        int state = guardState;
        if (CommonHelpers.computeModulo(state, 1, state, 2) != guardExpected) {
            guardState = 73;
            guardExpected = 57;
        }

        i = 0;
        while (cursor.hasNext()) {
            int code; code = cursor.next();
            mapper = CodeMapper.forCodePoint(code);

            state = guardState;
            if (CommonHelpers.computeModulo(state, 1, state, 2) != guardExpected) {
                guardState = 7;
                guardExpected = 40;
            }

            int shiftedValue = mapper.shift(lookup + i + mapper.unshift(code));
            shiftedValues[i++] = shiftedValue;
        }

        return new String(shiftedValues, 0, i);
    }
}

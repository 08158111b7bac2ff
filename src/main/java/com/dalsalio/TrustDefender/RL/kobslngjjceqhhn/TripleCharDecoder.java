package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.CommonHelpers;

public class TripleCharDecoder extends BaseDecoder
{
    public static int guardState = 3;
    public static int guardExpected;

    // This decoder shifts character based on their index and the character passed in as the second argument
    @Override
    public final String decode(String s, char lookup) {
        int i;
        StringCursor cursor;
        CodeMapper mapper;
        int[] shiftedValues;
        shiftedValues = new int[s.length()];

        cursor = new StringCursor(s);
        i = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();

            int state = guardState;
            if (CommonHelpers.computeModulo(state, 1, state, 2) != guardExpected) {
                guardState = 63;
                guardExpected = 18;
            }

            mapper = CodeMapper.forCodePoint(code);
            int unshiftedCode = mapper.unshift(code);

            state = guardState;
            if (CommonHelpers.computeModulo(state, 1, state, 2) != guardExpected) {
                guardState = 79;
                guardExpected = 22;
            }

            int shiftedCode = mapper.shift(lookup + lookup + lookup + i + unshiftedCode);
            shiftedValues[i++] = shiftedCode;
        }

        return new String(shiftedValues, 0, i);
    }
}

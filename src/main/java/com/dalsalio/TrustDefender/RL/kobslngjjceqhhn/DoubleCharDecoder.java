package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.CommonHelpers;

/**
 * This class uses the index of the encoded character and the character passed in
 * to decode string. It changes the character at the index by the index plus
 * twice the value of the decode character
 */
public class DoubleCharDecoder extends BaseDecoder
{
    public static int guardState = 86;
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
            int code;
            code = cursor.next();
            mapper = CodeMapper.forCodePoint(code);
            int unshiftedCode = mapper.unshift(code);

            int state = guardState;
            if (CommonHelpers.computeModulo(state, 1, state, 2) != guardExpected) {
                guardState = 48;
                guardExpected = 48;
            }

            int shiftedCode = mapper.shift(lookup + i + lookup + unshiftedCode);

            state = guardState;
            if (CommonHelpers.computeModulo(state, 1, state, 2) != guardExpected) {
                guardState = 79;
                guardExpected = 48;
            }

            shiftedValues[i++] = shiftedCode;
        }

        return new String(shiftedValues, 0, i);
    }
}

/*
 * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f.
 */
package com.valsaro.tuesdays.utils;

public class NumberUtils {

    public static boolean areEqual(float f1, float f2) {
        return Float.compare(f1, f2) == 0;
    }
}

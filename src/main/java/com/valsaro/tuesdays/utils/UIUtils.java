package com.valsaro.tuesdays.utils;

public class UIUtils {

    /**
     * Maps x linearly onto 0 to 1: with xmin 10 and xmax 20, x 15 gives 0.5, and x 5 gives 0.
     */
    public static float ramp(float x, float xmin, float xmax) {
        float t = (x - xmin) / (xmax - xmin);
        return clamp(t, 0.0f, 1.0f);
    }

    /**
     * Restricts a value to be within a specified range.
     *
     * @param x value to constrain.
     * @param min lower end of the range.
     * @param max upper end of the range.
     * @return <code>min</code> if <code>x</code> is less than <code>min</code>;
     * <code>max</code> if <code>x</code> is greater than <code>max</code>;
     * otherwise <code>x</code>.
     */
    public static float clamp(float x, float min, float max) {
        float v = x;

        // NaN fails both tests and is returned unchanged.
        if (x < min) {
            v = min;
        } else if (x > max) {
            v = max;
        }

        return (v);
    }
}

/*
 * Maps a DynamicColor to the result of one of three static DynamicColor methods, each evaluated
 * against the DynamicScheme bound at construction.
 */
package app.callbacks;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicColorFunction5 implements Function {
    /**
     * 0 selects e, 1 selects h, and every other value selects m.
     */
    public final int variant;
    public final DynamicScheme scheme;

    public DynamicColorFunction5(int i, DynamicScheme dynamicScheme) {
        this.variant = i;
        this.scheme = dynamicScheme;
    }

    @Override
    public final Object apply(Object obj) {
        DynamicScheme dynamicScheme = this.scheme;
        // The input must be a DynamicColor, or the cast throws before any method is reached.
        switch (this.variant) {
            case 0:
                return DynamicColor.e((DynamicColor) obj, dynamicScheme);
            case 1:
                return DynamicColor.h((DynamicColor) obj, dynamicScheme);
            default:
                return DynamicColor.m((DynamicColor) obj, dynamicScheme);
        }
    }
}

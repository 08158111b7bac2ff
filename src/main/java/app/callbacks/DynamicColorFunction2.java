/*
 * Maps a DynamicScheme to one color from MaterialDynamicColors, using a static accessor fixed by
 * the index given at construction. Indexes 0 through 28 each select their own accessor. Every
 * other value, including negative ones, falls through to MaterialDynamicColors.a. The scheme is
 * the only input, so one instance yields the same kind of color for whichever scheme it receives.
 */
package app.callbacks;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
    public final int colorIndex;

    /**
     * The index never changes after construction, so each instance stands for exactly one
     * accessor.
     */
    public DynamicColorFunction2(int i) {
        this.colorIndex = i;
    }

    @Override
    public final Object apply(Object obj) {
        // A value that is not a DynamicScheme throws ClassCastException before any accessor runs.
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        // Index 3 gives h, 14 gives b and 28 gives v, while 29 or -1 both land in the default
        // branch and give a; inserting a new case shifts nothing, but renumbering existing cases
        // changes which color every caller gets.
        switch (this.colorIndex) {
            case 0:
                return MaterialDynamicColors.w1(dynamicScheme);
            case 1:
                return MaterialDynamicColors.N0(dynamicScheme);
            case 2:
                return MaterialDynamicColors.J(dynamicScheme);
            case 3:
                return MaterialDynamicColors.h(dynamicScheme);
            case 4:
                return MaterialDynamicColors.Y(dynamicScheme);
            case 5:
                return MaterialDynamicColors.O1(dynamicScheme);
            case 6:
                return MaterialDynamicColors.V1(dynamicScheme);
            case 7:
                return MaterialDynamicColors.H1(dynamicScheme);
            case 8:
                return MaterialDynamicColors.S1(dynamicScheme);
            case 9:
                return MaterialDynamicColors.v0(dynamicScheme);
            case 10:
                return MaterialDynamicColors.P0(dynamicScheme);
            case 11:
                return MaterialDynamicColors.l(dynamicScheme);
            case 12:
                return MaterialDynamicColors.V(dynamicScheme);
            case 13:
                return MaterialDynamicColors.T1(dynamicScheme);
            case 14:
                return MaterialDynamicColors.b(dynamicScheme);
            case 15:
                return MaterialDynamicColors.a1(dynamicScheme);
            case 16:
                return MaterialDynamicColors.c(dynamicScheme);
            case 17:
                return MaterialDynamicColors.F1(dynamicScheme);
            case 18:
                return MaterialDynamicColors.h1(dynamicScheme);
            case 19:
                return MaterialDynamicColors.E1(dynamicScheme);
            case 20:
                return MaterialDynamicColors.d0(dynamicScheme);
            case 21:
                return MaterialDynamicColors.w0(dynamicScheme);
            case 22:
                return MaterialDynamicColors.L1(dynamicScheme);
            case 23:
                return MaterialDynamicColors.J0(dynamicScheme);
            case 24:
                return MaterialDynamicColors.e(dynamicScheme);
            case 25:
                return MaterialDynamicColors.V0(dynamicScheme);
            case 26:
                return MaterialDynamicColors.B1(dynamicScheme);
            case 27:
                return MaterialDynamicColors.s0(dynamicScheme);
            case 28:
                return MaterialDynamicColors.v(dynamicScheme);
            // Reached for any index outside 0 to 28, so out-of-range values do not throw and
            // quietly yield this accessor's color.
            default:
                return MaterialDynamicColors.a(dynamicScheme);
        }
    }
}

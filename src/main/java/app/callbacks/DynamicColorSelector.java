/*
 * Maps a Material DynamicScheme to one of its dynamic colors through a
 * java.util.function.Function. The index fixed at construction chooses which MaterialDynamicColors
 * accessor is called.
 */
package app.callbacks;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorSelector implements Function {
    /**
     * Values 0 to 28 each select their own accessor. Any other value, whether negative or above
     * 28, falls to l0 instead of failing.
     */
    public final int index;

    public DynamicColorSelector(int i) {
        this.index = i;
    }

    @Override
    public final Object apply(Object obj) {
        // The scheme is passed straight through, so the result depends only on the index and the
        // given scheme: index 9 always calls O, and index 10 always calls i. Callers choose a
        // color by number, so changing this mapping silently changes what every existing selector
        // returns. The argument must be a DynamicScheme, because anything else fails with a
        // ClassCastException at the cast.
        switch (this.index) {
            case 0:
                return MaterialDynamicColors.R0((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.e1((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.D0((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.I((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.b1((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.p0((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.j1((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.n0((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.d1((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.O((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.i((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.U((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.v1((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.U0((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.D((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.L0((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.H((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.u((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.L((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.t((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.E((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.n((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.g1((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.W0((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.C0((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.m1((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.Q((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.X0((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.y1((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.l0((DynamicScheme) obj);
        }
    }
}

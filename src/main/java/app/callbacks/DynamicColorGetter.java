/*
 * Function that maps a DynamicScheme to one of the colors MaterialDynamicColors provides, picking
 * which static accessor to call from the index fixed at construction. Each instance always calls
 * the same accessor, so one instance per index gives one function per color.
 */
package app.callbacks;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorGetter implements Function {
    /**
     * Indexes 0 to 28 each select their own accessor; every other value, negative or above 28,
     * falls to the default case.
     */
    public final int index;

    public DynamicColorGetter(int i) {
        this.index = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.index) {
            case 0:
                return MaterialDynamicColors.x1((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.C1((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.f1((DynamicScheme) obj);
            case 3:
                // For example, index 3 returns MaterialDynamicColors.X applied to the given
                // scheme.
                return MaterialDynamicColors.X((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.K0((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.m0((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.D1((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.C((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.o0((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.u0((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.G0((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.S((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.S0((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.s((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.q((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.y0((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.K((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.B((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.F((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.R((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.z((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.c1((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.e0((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.r((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.k1((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.p((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.i1((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.z1((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.H0((DynamicScheme) obj);
            // Reached by index 29 and by any value outside 0 to 28, such as -1 or 100, all of
            // which return Z0 of the scheme.
            default:
                return MaterialDynamicColors.Z0((DynamicScheme) obj);
        }
    }
}

/*
 * Wraps one of thirty MaterialDynamicColors static methods as a java.util.function.Function from a
 * DynamicScheme to whatever that method returns, so a chosen color lookup can be passed around as
 * a value. The role number stored at construction picks the method on every apply call. The scheme
 * itself is supplied per call, so one instance works for any scheme.
 */
package app.callbacks;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction3 implements Function {
    /**
     * Fixed for the lifetime of the instance. Values 0 to 28 select a specific method, and every
     * other value, including negatives, selects the default one, y.
     */
    public final int colorRole;

    public DynamicColorFunction3(int colorRole) {
        this.colorRole = colorRole;
    }

    @Override
    public final Object apply(Object obj) {
        // The switch runs again on each apply, so the method chosen never changes but the result
        // follows the scheme passed in. Example: colorRole 3 with a scheme S returns N1(S), while
        // colorRole 29 or -1 returns y(S).
        switch (this.colorRole) {
            case 0:
                // The argument is unchecked until this cast, so passing anything other than a
                // DynamicScheme throws ClassCastException. The return type is Object because the
                // raw Function interface is implemented.
                return MaterialDynamicColors.t1((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.A1((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.b0((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.N1((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.r1((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.p1((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.R1((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.f0((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.N((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.h0((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.U1((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.i0((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.B0((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.c0((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.s1((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.W((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.n1((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.m((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.T0((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.o1((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.W1((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.I0((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.G1((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.P((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.q0((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.t0((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.z0((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.P1((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.w((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.y((DynamicScheme) obj);
        }
    }
}

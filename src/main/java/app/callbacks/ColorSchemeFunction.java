/*
 * Packs many unrelated one-argument functions into one Function class, chosen by the kind fixed at
 * construction. Kind 0 takes an AnnotatedMethod and returns its full name. Kind 1 passes a Double
 * to DynamicColor.i. Every higher kind passes a DynamicScheme to one MaterialDynamicColors static
 * method. Callers must pair each kind with the matching argument type, because a wrong type fails
 * only at the cast, when apply runs.
 */
package app.callbacks;

import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorSchemeFunction implements Function {
    /**
     * Set once at construction; 29, any larger value and any negative value all reach the default
     * branch.
     */
    public final int kind;
    public ColorSchemeFunction(int i) {this.kind=i;}

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                // Only this branch and the next accept an argument that is not a DynamicScheme.
                return ((AnnotatedMethod) obj).getFullName();
            case 1:
                return DynamicColor.i((Double) obj);
            case 2:     return MaterialDynamicColors.Q1((DynamicScheme) obj);
            case 3:     return MaterialDynamicColors.r0((DynamicScheme) obj);
            case 4:     return MaterialDynamicColors.o((DynamicScheme) obj);
            case 5:     return MaterialDynamicColors.g((DynamicScheme) obj);
            case 6:     return MaterialDynamicColors.g0((DynamicScheme) obj);
            case 7:     return MaterialDynamicColors.A0((DynamicScheme) obj);
            case 8:     return MaterialDynamicColors.M((DynamicScheme) obj);
            case 9:     return MaterialDynamicColors.I1((DynamicScheme) obj);
            case 10:     return MaterialDynamicColors.u1((DynamicScheme) obj);
            case 11:     return MaterialDynamicColors.j0((DynamicScheme) obj);
            case 12:     return MaterialDynamicColors.x0((DynamicScheme) obj);
            case 13:     return MaterialDynamicColors.Z((DynamicScheme) obj);
            case 14:     return MaterialDynamicColors.Y0((DynamicScheme) obj);
            case 15:     return MaterialDynamicColors.G((DynamicScheme) obj);
            case 16:     return MaterialDynamicColors.M0((DynamicScheme) obj);
            case 17:     return MaterialDynamicColors.O0((DynamicScheme) obj);
            case 18:     return MaterialDynamicColors.j((DynamicScheme) obj);
            case 19:     return MaterialDynamicColors.Q0((DynamicScheme) obj);
            case 20:     return MaterialDynamicColors.M1((DynamicScheme) obj);
            case 21:     return MaterialDynamicColors.l1((DynamicScheme) obj);
            case 22:     return MaterialDynamicColors.k((DynamicScheme) obj);
            case 23:     return MaterialDynamicColors.a0((DynamicScheme) obj);
            case 24:     return MaterialDynamicColors.x((DynamicScheme) obj);
            case 25:     return MaterialDynamicColors.T((DynamicScheme) obj);
            case 26:     return MaterialDynamicColors.J1((DynamicScheme) obj);
            case 27:     return MaterialDynamicColors.f((DynamicScheme) obj);
            case 28:     return MaterialDynamicColors.d((DynamicScheme) obj);
            // Reached for kind 29 and for every value outside 0 to 28, so no kind value is ever
            // rejected.
            default:      return MaterialDynamicColors.E0((DynamicScheme) obj);
        }
        
        
    }
}

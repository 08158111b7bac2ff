/*
 * Wraps a Function and, when applied to a DynamicScheme, passes both to a static DynamicColor
 * method: q for kind 0, a for any other kind.
 */
package app.callbacks;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class ColorFunctionApplier implements Function {
    public final int kind;
    public final Function function;
    public ColorFunctionApplier(int i,Function function) { this.kind = i;this.function=function; }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                // Both branches cast obj to DynamicScheme, so any other input type fails at the
                // cast.
                return DynamicColor.q(function, (DynamicScheme) obj);
            default:
                return DynamicColor.a(function, (DynamicScheme) obj);
        }
    }
}

/*
 * Adapts three functions into one Function over a DynamicScheme. apply casts its argument to
 * DynamicScheme and passes it, with the three stored functions in constructor order, to
 * DynamicColor.
 */
package app.callbacks;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicColorFunction4 implements Function {
    public final int type;
    public final Function first;
    public final Function second;
    public final Function third;

    public DynamicColorFunction4(int i, Function function, Function secondFunction, Function thirdFunction) {
        this.type = i;
        this.first = function;
        this.second = secondFunction;
        this.third = thirdFunction;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.type;
        Function second = this.second;
        Function first = this.first;
        Function third = this.third;
        // Type 0 calls DynamicColor.j and every other type calls DynamicColor.s; an argument that
        // is not a DynamicScheme fails with ClassCastException.
        switch (i) {
            case 0:
                return DynamicColor.j(first, second, third, (DynamicScheme) obj);
            default:
                return DynamicColor.s(first, second, third, (DynamicScheme) obj);
        }
    }
}

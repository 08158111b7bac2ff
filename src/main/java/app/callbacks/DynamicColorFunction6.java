/*
 * Binds an int to one of three static DynamicColor methods so it can be applied to a DynamicScheme
 * later. Op 0 calls o, op 1 calls n, and any other op calls l, each with the stored int and the
 * scheme.
 */
package app.callbacks;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicColorFunction6 implements Function<DynamicScheme, Object> {

  public final int op;
  /**
   * Passed unchanged as the first argument of whichever method op selects.
   */
  public final int colorValue;

  public DynamicColorFunction6(final int colorValue, final int op) {
    this.op = op;
    this.colorValue = colorValue;
  }

  @Override
  public final Object apply(final DynamicScheme obj) {

    switch (op) {

      case 0:
        return DynamicColor.o(colorValue, obj);

      case 1:
        return DynamicColor.n(colorValue, obj);

      case 2:
      default:
        return DynamicColor.l(colorValue, obj);

    }

  }
}

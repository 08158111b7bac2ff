/*
 * Wraps one of two DynamicColor helpers as a java.util.function.Function of a Double, binding the
 * stored double as the first argument; kind 0 uses f and any other kind uses p.
 */
package app.callbacks;

import com.google.android.material.color.utilities.DynamicColor;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {

   public final int kind;
   public final double value;

   public DynamicColorFunction(double d, int i) {
      this.kind = i;
      this.value = d;
   }

   @Override
   public final Object apply(Object obj) {
      switch (this.kind) {
         case 0:
         return DynamicColor.f(this.value, (Double) obj);
         default:
         return DynamicColor.p(this.value, (Double) obj);
      }
   }
}

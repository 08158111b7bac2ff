/*
 * Filters reflected fields with ReflectionUtils.v: kind 0 keeps fields for which v is false, any
 * other kind keeps those for which it is true, so the two kinds split a field stream into
 * complementary halves.
 */
package app.callbacks;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import org.junit.platform.commons.util.ReflectionUtils;

public final class FieldFilter2 implements Predicate {

   public final int kind;

   public FieldFilter2(int i) {
      this.kind = i;
   }

   @Override
   public final boolean test(Object obj) {
      switch(this.kind) {
         case 0:
            return !ReflectionUtils.v((Field) obj);
         default:
            return ReflectionUtils.v((Field) obj);
      }
   }
}

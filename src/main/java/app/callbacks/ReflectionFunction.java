/*
 * Serves two JUnit reflection helpers through one Function: kind 1 turns a failure into a
 * JUnitException naming a class held as target, and any other kind passes a Method to
 * ReflectionUtils.s together with the stored target.
 */
package app.callbacks;

import java.lang.reflect.Method;
import java.util.function.Function;

import org.junit.platform.commons.JUnitException;
import org.junit.platform.commons.util.ReflectionUtils;

public final class ReflectionFunction implements Function {

   public final int kind;
   public final Object target;

   public ReflectionFunction(Object obj, int i) {
      this.kind = i;
      this.target = obj;
   }

   @Override
   public final Object apply(Object obj) {
      switch (this.kind) {
         case 1:
         // target must be the class name String and obj the cause; a target of "a.B" yields the
         // message Could not load class [a.B].
         return new JUnitException(String.format("Could not load class [%s]", (String) this.target), (Exception) obj);
         default:
         return ReflectionUtils.s(this.target, (Method) obj);
      }
   }
}

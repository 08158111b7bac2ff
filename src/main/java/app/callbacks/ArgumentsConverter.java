/*
 * java.util.function.Function that converts values for JUnit parameterized tests, with the
 * conversion chosen by mode. It can wrap an enum, an object or an array into Arguments, trim a
 * string, take an enum's name, or delegate to CollectionUtils.b.
 */
package app.callbacks;

import java.util.function.Function;

import org.junit.jupiter.params.provider.Arguments;
import org.junit.platform.commons.logging.Logger;
import org.junit.platform.commons.util.CollectionUtils;
import org.junit.platform.commons.util.ReflectionUtils;

public final class ArgumentsConverter implements Function {
   public final int mode;

   public ArgumentsConverter(int mode) {
      this.mode = mode;
   }

   @Override
   public final Object apply(Object value) {
      switch(this.mode) {
         case 0: {
            return Arguments.of(((Enum)value));
         }
         case 1: {
            Logger logger = ReflectionUtils.a;
            // A nested array such as int[][] is wrapped as one argument instead of being spread,
            // so a single parameter receives the whole array.
            boolean nestedArray = value != null && value.getClass().isArray() && value.getClass().getComponentType().isArray();
            // An existing Arguments value passes through unchanged. An Object[] like {1, "a"} is
            // spread into two arguments. Anything else, including null, becomes a single argument.
            return value instanceof Arguments ? ((Arguments)value) : (nestedArray ? Arguments.of(value) : (value instanceof Object[] ? Arguments.of(((Object[])value)) : Arguments.of(value)));
         }
         case 2: {
            return Arguments.of(value);
         }
         case 3: {
            // Throws ClassCastException if the value is not a String, and NullPointerException on
            // null.
            return ((String)value).trim();
         }
         case 4: {
            return ((Enum)value).name();
         }
         default: {
            return CollectionUtils.b(value);
         }
      }
   }
}

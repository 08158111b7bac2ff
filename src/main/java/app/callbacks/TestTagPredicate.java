/*
 * Backs two JUnit Jupiter filters with one Predicate class: kind 0 validates tag strings declared
 * on an annotated element, and any other kind asks a TestTemplateInvocationContextProvider,
 * through r, about the stored ExtensionContext.
 */
package app.callbacks;

import java.lang.reflect.AnnotatedElement;
import java.util.function.Predicate;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.TestTemplateInvocationContextProvider;
import org.junit.jupiter.engine.descriptor.JupiterTestDescriptor;
import org.junit.jupiter.engine.descriptor.TestTemplateTestDescriptor;
import org.junit.platform.commons.logging.Logger;
import org.junit.platform.engine.TestTag;

public final class TestTagPredicate implements Predicate {

   public final int kind;
   public final Object target;

   public TestTagPredicate(Object obj, int i) {
      this.kind = i;
      this.target = obj;
   }

   @Override
   public final boolean test(Object obj) {
      switch (this.kind) {
         case 0:
         AnnotatedElement annotatedElement = (AnnotatedElement) this.target;
         String str = (String) obj;
         Logger logger = JupiterTestDescriptor.g;
         // Invalid tags are logged together with the element they came from and then filtered out
         // by returning false, so one bad tag does not keep the valid ones from being used.
         boolean isValid = TestTag.isValid(str);
         if (!isValid) {
            JupiterTestDescriptor.g.d(new org.junit.jupiter.engine.descriptor.n(2, str, annotatedElement));
         }
         return isValid;
         default:
         ExtensionContext extensionContext = (ExtensionContext) this.target;
         int i = TestTemplateTestDescriptor.n;
         // obj must be a provider and target an ExtensionContext; other types throw
         // ClassCastException.
         return ( (TestTemplateInvocationContextProvider) obj)
            .r(extensionContext);
      }
   }
}

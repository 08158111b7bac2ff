/*
 * Builds a JUnit message, only when asked, that names a condition class, the element under
 * evaluation and the evaluation result.
 */
package app.callbacks;

import java.lang.reflect.AnnotatedElement;
import java.util.function.Supplier;

import org.junit.jupiter.api.extension.ConditionEvaluationResult;
import org.junit.jupiter.api.extension.ExtensionContext;

public final class ConditionEvaluationMessageSupplier implements Supplier {
    public final Class testClass;
    public final ExtensionContext context;
    public final ConditionEvaluationResult result;

    public ConditionEvaluationMessageSupplier(Class testClass, ConditionEvaluationResult result, ExtensionContext context) {
        this.testClass = testClass;
        this.context = context;
        this.result = result;
    }

    @Override
    public final Object get() {
        // get() on the Optional from getElement throws NoSuchElementException when the context has
        // no element. Example: class com.x.Cond with result R yields "Evaluation of condition
        // [com.x.Cond] on [<element>] resulted in: R", using the element's and the result's
        // toString.
        String className = this.testClass.getName();
        AnnotatedElement element = this.context.getElement().get();
        return String.format("Evaluation of condition [%s] on [%s] resulted in: %s", className, element, this.result);
    }
}

/*
 * Function that maps its argument according to mode, covering two unrelated groups. Modes 0 to 4
 * pick a dynamic color from a DynamicScheme through MaterialDynamicColors. The higher modes read
 * display names, annotation values and class selectors used in JUnit test discovery. Each mode
 * casts the argument to the type it expects, so a mismatched argument raises ClassCastException.
 */
package app.callbacks;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.Objects;
import java.util.function.Function;

import org.junit.jupiter.api.ClassDescriptor;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.DisplayNameGeneration;
import org.junit.jupiter.api.DisplayNameGenerator;
import org.junit.jupiter.api.IndicativeSentencesGeneration;
import org.junit.jupiter.api.MethodDescriptor;
import org.junit.platform.commons.util.Preconditions;
import org.junit.platform.commons.util.ReflectionUtils;
import org.junit.platform.engine.TestDescriptor;
import org.junit.platform.engine.discovery.ClassSelector;
import org.junit.platform.engine.support.discovery.SelectorResolver;

public final class DispatchFunction implements Function {
    public final int mode;

    public DispatchFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object parameter) {
        // The mode is fixed at construction, so a given instance always applies the same mapping.
        switch (mode) {
            case 0:
                return MaterialDynamicColors.A((DynamicScheme) parameter);
            case 1:
                return MaterialDynamicColors.q1((DynamicScheme) parameter);
            case 2:
                return MaterialDynamicColors.k0((DynamicScheme) parameter);
            case 3:
                return MaterialDynamicColors.F0((DynamicScheme) parameter);
            case 4:
                return MaterialDynamicColors.K1((DynamicScheme) parameter);
            case 5:
                {
                    ClassDescriptor descriptor = (ClassDescriptor) parameter;
                    descriptor.b();
                    throw null;
                }
            case 6:
                return ((ClassDescriptor) parameter).getDisplayName();
            case 7:
                return ((Class) parameter).getSimpleName();
            case 8:
                return ((IndicativeSentencesGeneration) parameter).generator();
            case 9:
                return DisplayNameGenerator.c((Class) parameter);
            case 10:
                return ((IndicativeSentencesGeneration) parameter).separator();
            case 11:
                return ((DisplayName) parameter).value();
            case 12:
                // Strips leading and trailing whitespace; for example, "  My test " becomes "My
                // test".
                return ((String) parameter).trim();
            case 13:
                return ((DisplayNameGeneration) parameter).value();
            case 14:
                return ((DisplayNameGeneration) parameter).value();
            case 15:
                return ((MethodDescriptor) parameter).getDisplayName();
            case 16:
                {
                    MethodDescriptor descriptor = (MethodDescriptor) parameter;
                    descriptor.getMethod();
                    throw null;
                }
            case 17:
                {
                    MethodDescriptor descriptor = (MethodDescriptor) parameter;
                    descriptor.getMethod();
                    throw null;
                }
            case 18:
                return ReflectionUtils.x((Class) parameter);
            case 19:
                // Mode 19 reads field a of the selector, while mode 21 calls its a() method.
                return ((ClassSelector) parameter).a;
            case 20:
                // Mode 20 wraps the class directly, while mode 22 first passes it to
                // Preconditions.g with a not-null message.
                return new ClassSelector((Class) parameter);
            case 21:
                return ((ClassSelector) parameter).a();
            case 22:
                {
                    Class type = (Class) parameter;
                    Preconditions.g(type, "Class must not be null");
                    return new ClassSelector(type);
                }
            case 24:
                return ((SelectorResolver.Match) parameter).a;
            // Any mode without its own case lands here, negative values included, and expects a
            // TestDescriptor. Objects.toString returns "null" for a null descriptor.
            default:
                return Objects.toString((TestDescriptor) parameter);
        }
    }
}

/*
 * Packs nine unrelated one-argument callbacks into a single java.util.function.Function: the mode
 * chosen at construction decides how both the stored target and the argument are cast and which
 * call receives them. Modes 0 to 3 call Material color utilities for a DynamicScheme or an Hct,
 * mode 4 looks up a JUnit configuration parameter by key, and modes 5 to 8 turn an Exception into
 * a result tied to a JUnit selector or source.
 */
package app.callbacks;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;
import com.google.android.material.color.utilities.TonalPalette;

import java.util.function.Function;

import org.junit.platform.commons.PreconditionViolationException;
import org.junit.platform.engine.ConfigurationParameters;
import org.junit.platform.engine.discovery.ClassSelector;
import org.junit.platform.engine.discovery.MethodSelector;
import org.junit.platform.engine.support.descriptor.ClassSource;
import org.junit.platform.engine.support.descriptor.MethodSource;

public final class SwitchFunction implements Function {
    public final int mode;
    /**
     * Its runtime type must match the mode, or apply throws ClassCastException.
     */
    public final Object target;

    public SwitchFunction(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                // Modes 0 to 2 pass a DynamicColor, a TonalPalette or an Hct to three different
                // static DynamicColor helpers.
                return DynamicColor.c((DynamicColor) target, (DynamicScheme) obj);
            case 1:
                return DynamicColor.b((TonalPalette) target, (DynamicScheme) obj);
            case 2:
                return DynamicColor.d((Hct) target, (DynamicScheme) obj);
            case 3:
                return TemperatureCache.a((TemperatureCache) target, (Hct) obj);
            case 4:
                // Mode 4 returns whatever get gives for that key, unchanged.
                return ((ConfigurationParameters) target).get((String) obj);
            case 5: {
                ClassSelector classSelector = (ClassSelector) target;
                Exception exc = (Exception) obj;
                // Modes 5 and 6 return the exception rather than throw it; both use the same
                // message with the selector's a value and keep the cause.
                return new PreconditionViolationException("Could not load class with name: " + classSelector.a, exc);
            }
            case 6: {
                MethodSelector methodSelector = (MethodSelector) target;
                Exception exc = (Exception) obj;
                return new PreconditionViolationException("Could not load class with name: " + methodSelector.a, exc);
            }
            case 7:
                // Modes 7 and 8 delegate to static helpers on the source types instead of building
                // a result here.
                return ClassSource.a((ClassSource) target, (Exception) obj);
            default:
                return MethodSource.b((MethodSource) target, (Exception) obj);
        }
    }
}

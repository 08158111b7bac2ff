/*
 * Orders camera Config.Option values by comparing what each option's c() returns. Both arguments
 * must be Config.Option, otherwise the casts throw ClassCastException.
 */
package app.callbacks;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;

import java.util.Comparator;

public final class OptionComparator implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        Config.Option option = (Config.Option)object;
        Config.Option option2 = (Config.Option)object2;
        OptionComparator comparator = OptionsBundle.F;
        return option.c().compareTo(option2.c());
    }
}

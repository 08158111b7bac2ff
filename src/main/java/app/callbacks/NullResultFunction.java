/*
 * Ignores its input apart from casting it to List, and always returns null.
 */
package app.callbacks;

import androidx.arch.core.util.Function;

import java.util.List;

public final class NullResultFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        return null;
    }
}

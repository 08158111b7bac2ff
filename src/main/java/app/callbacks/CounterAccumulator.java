/*
 * Behaves like a Map.compute remapping function that counts occurrences of a String key: a null
 * count yields 1, and a count of 4 yields 5.
 */
package app.callbacks;

import android.os.Handler;

import com.evdedex.infra.utils.TextCrawler;

import java.util.function.BiFunction;

public final class CounterAccumulator implements BiFunction {
    @Override
    public final Object apply(Object key, Object value) {
        String keyText = (String) key;
        // A null value passes this cast; a non-Integer value throws ClassCastException.
        Integer count = (Integer) value;
        Handler handler = TextCrawler.e;
        // Missing entries start at one, existing ones are incremented.
        return count != null ? 1 + count.intValue() : 1;
    }
}

/*
 * ArgumentsAggregator whose a method returns the accessor it receives unchanged, so the target
 * parameter gets the whole argument accessor rather than a built object.
 */
package app.callbacks;

import org.junit.jupiter.params.aggregator.ArgumentsAccessor;
import org.junit.jupiter.params.aggregator.ArgumentsAggregator;
import org.junit.jupiter.params.aggregator.DefaultArgumentsAccessor;

public final class PassThroughAggregator implements ArgumentsAggregator {
    @Override
    public final ArgumentsAccessor a(DefaultArgumentsAccessor defaultArgumentsAccessor) {
        return defaultArgumentsAccessor;
    }
}

/*
 * Keeps the enum constants that mode does not select from values, by negating
 * EnumSource.Mode.select; a constant that is not an Enum throws ClassCastException.
 */
package app.callbacks;

import java.util.Set;
import java.util.function.Predicate;

import org.junit.jupiter.params.provider.EnumSource;

public final class EnumSelectPredicate implements Predicate {
	public final EnumSource.Mode mode;
	public final Set values;

	public EnumSelectPredicate(EnumSource.Mode mode, Set values) {
		this.mode = mode;
		this.values = values;
	}

	@Override
	public final boolean test(Object constant) {
		return !this.mode.select((Enum)constant, this.values);
	}
}

/*
 * Builds one of two configuration error messages for a @RepeatedTest method, chosen by type, only
 * when get() is called.
 */
package app.callbacks;

import java.lang.reflect.Method;
import java.util.function.Supplier;

public final class RepeatedTestMessage implements Supplier {

	public final int type;

	public final Method method;

	public RepeatedTestMessage(Method method, int type) {
		this.type = type;
		this.method = method;
	}

	@Override
	public final Object get() {
		return switch (type) {
            case 0 -> String.format(
                    "Configuration error: @RepeatedTest on method [%s] must be declared with a non-empty name.",
                    method);
            // Every type other than 0 gives the positive value message, with the method formatted
            // through its toString.
            default -> String.format(
                    "Configuration error: @RepeatedTest on method [%s] must be declared with a positive 'value'.",
                    method);
        };
	}

}

/*
 * Builds one of four error messages on demand for a resource path, a file path or a factory
 * method, picked by type.
 */
package app.callbacks;

import java.util.function.Supplier;

public final class ResourceErrorMessage implements Supplier {

	public final int type;

	public final String value;

	public ResourceErrorMessage(String value, int type) {
		this.type = type;
		this.value = value;
	}

	@Override
	public final Object get() {
		return switch (type) {
            case 0 -> StringConcat.concat("Classpath resource [", this.value, "] must not be null or blank");
            case 1 -> StringConcat.concat("Classpath resource [", this.value, "] does not exist");
            case 2 -> StringConcat.concat("File [", this.value, "] must not be null or blank");
            // Any type above 2, or below 0, gives the factory method message, with value inserted
            // at %s.
            default -> String.format("factory method [%s] must not declare formal parameters", this.value);
        };
	}
}

// Stand-in for the cobrowse SDK's payload type checks (io.quarara.TypeUtils), which no registry serves: the two
// casts that the SDK's Agent reads its payload with.
package io.quarara;

final class TypeUtils {
    private TypeUtils() {
    }

    static Object castRequired(Class<?> type, Object value) throws SerializationError {
        if (!type.isInstance(value)) {
            throw new SerializationError("Expected " + type.getSimpleName() + " but found " + value);
        }
        return value;
    }

    static Object castOptional(Class<?> type, Object value) throws SerializationError {
        return value == null ? null : castRequired(type, value);
    }
}

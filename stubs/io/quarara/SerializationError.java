// Stand-in for the cobrowse SDK's payload error (io.quarara.SerializationError), which no registry serves.
package io.quarara;

public class SerializationError extends Exception {
    public SerializationError(String message) {
        super(message);
    }
}

/*
 * Function with two uses picked by kind. Kind 0 resolves the stored string as a path on the
 * FileSystem it receives. Any other kind applies the stored Function to a Class and returns its
 * String result, or returns the literal "null" for a null class.
 */
package app.callbacks;

import java.nio.file.FileSystem;
import java.util.function.Function;

public final class FileSystemPathFunction implements Function {
    public final int kind;
    public final Object argument;

    public FileSystemPathFunction(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((FileSystem) obj).getPath((String) this.argument);
            default:
                Function function = (Function) this.argument;
                Class cls = (Class) obj;
                // The null check means the stored function never receives null; its result is cast
                // to String, so any other type throws ClassCastException.
                return cls == null ? "null" : (String) function.apply(cls);
        }
    }
}

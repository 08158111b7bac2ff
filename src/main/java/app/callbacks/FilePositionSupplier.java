/*
 * Builds a FilePosition from the stored path on each get call. Kind 0 uses the discovery package's
 * FilePosition.a, and any other kind uses the descriptor package's class of the same name.
 */
package app.callbacks;

import java.util.function.Supplier;

import org.junit.platform.engine.discovery.FilePosition;

public final class FilePositionSupplier implements Supplier {
    public final int kind;
    public final String filePath;
    public FilePositionSupplier(String filePath,int i) { this.kind = i;
        this.filePath =  filePath;
    }
    
    @Override 
    public final Object get() {switch (kind) {
        case 0 : return FilePosition.a(filePath);
        default: return org.junit.platform.engine.support.descriptor.FilePosition.a(filePath);
    } }
}

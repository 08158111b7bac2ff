/*
 * Counts each image the reader reports as available, then passes the image reader on to k.
 */
package app.callbacks;

import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.impl.ImageReaderProxy;

public final class MetadataImageListener implements ImageReaderProxy.OnImageAvailableListener {
    public final MetadataImageReader reader;

    public MetadataImageListener(MetadataImageReader metadataImageReader) {
        this.reader = metadataImageReader;
    }

    @Override // androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
    public final void a(ImageReaderProxy imageReaderProxy) {
        MetadataImageReader metadataImageReader = this.reader;
        // Only the increment of c is guarded by lock a, so other code that holds the same lock
        // sees a consistent count.
        synchronized (metadataImageReader.a) {
            try {
                metadataImageReader.c++;
            } catch (Throwable th) {
                throw th;
            }
        }
        // k runs after the lock is released, so it does not execute while holding a.
        metadataImageReader.k(imageReaderProxy);
    }
}

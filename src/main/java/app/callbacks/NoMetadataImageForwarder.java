/*
 * Passes image-available notifications on to a downstream listener, always handing it the
 * NoMetadataImageReader wrapper rather than the proxy that fired.
 */
package app.callbacks;

import androidx.camera.core.imagecapture.NoMetadataImageReader;
import androidx.camera.core.impl.ImageReaderProxy;

public final class NoMetadataImageForwarder implements ImageReaderProxy.OnImageAvailableListener {
    public final ImageReaderProxy.OnImageAvailableListener listener;
    public final NoMetadataImageReader reader;

    public NoMetadataImageForwarder(NoMetadataImageReader noMetadataImageReader, ImageReaderProxy.OnImageAvailableListener onImageAvailableListener) {
        this.reader = noMetadataImageReader;
        this.listener = onImageAvailableListener;
    }

    @Override // androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
    public final void a(ImageReaderProxy imageReaderProxy) {
        NoMetadataImageReader noMetadataImageReader = this.reader;
        // The incoming proxy is ignored, so downstream code only ever sees the wrapper reader.
        this.listener.a(noMetadataImageReader);
    }
}

/*
 * Intercepts image-available notifications so that the wrapped listener receives the
 * SafeCloseImageReaderProxy instead of the reader that raised the event.
 */
package app.callbacks;

import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.impl.ImageReaderProxy;

public final class SafeImageListenerWrapper implements ImageReaderProxy.OnImageAvailableListener {
    public final SafeCloseImageReaderProxy safeReader;
    public final ImageReaderProxy.OnImageAvailableListener listener;

    public SafeImageListenerWrapper(SafeCloseImageReaderProxy safeCloseImageReaderProxy, ImageReaderProxy.OnImageAvailableListener onImageAvailableListener) {
        this.safeReader = safeCloseImageReaderProxy;
        this.listener = onImageAvailableListener;
    }

    @Override
    public final void a(ImageReaderProxy imageReaderProxy) {
        SafeCloseImageReaderProxy safeCloseImageReaderProxy = this.safeReader;
        // The incoming imageReaderProxy is not used, and getClass dereferences safeReader, so a
        // null safeReader throws before the listener runs.
        safeCloseImageReaderProxy.getClass();
        this.listener.a(safeCloseImageReaderProxy);
    }
}

/*
 * Binds an InternalImageProcessor and a request into a CallbackToFutureAdapter.Resolver;
 * CallbackToFutureAdapter calls attachCompleter once with the completer for the future it creates.
 */
package app.callbacks;

import androidx.camera.core.ImageProcessor;
import androidx.camera.core.processing.ImageProcessorRequest;
import androidx.camera.core.processing.InternalImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ImageProcessorResolver implements CallbackToFutureAdapter.Resolver {
    public final InternalImageProcessor processor;
    public final ImageProcessor.Request request;

    /**
     * The request is stored under the wider ImageProcessor.Request type.
     */
    public ImageProcessorResolver(InternalImageProcessor internalImageProcessor, ImageProcessorRequest imageProcessorRequest) {
        this.processor = internalImageProcessor;
        this.request = imageProcessorRequest;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // getClass throws NullPointerException here if the processor is null.
        this.processor.getClass();
        // Always fails with a NullPointerException.
        throw null;
    }
}

/*
 * Handles a SurfaceOutput event for a DefaultSurfaceProcessor by closing that output and then
 * detaching its Surface from the processor's OpenGlRenderer. The event's content is never
 * inspected, so every event leads to the same teardown.
 */
package app.callbacks;

import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.core.util.Consumer;

import java.io.Closeable;
import java.io.IOException;

public final class SurfaceOutputCloser implements Consumer {
    public final DefaultSurfaceProcessor processor;
    public final SurfaceOutput surfaceOutput;

    public SurfaceOutputCloser(DefaultSurfaceProcessor defaultSurfaceProcessor, SurfaceOutput surfaceOutput) {
        this.processor = defaultSurfaceProcessor;
        this.surfaceOutput = surfaceOutput;
    }

    @Override
    public final void accept(Object obj) {
        SurfaceOutput.Event event = (SurfaceOutput.Event) obj;
        DefaultSurfaceProcessor defaultSurfaceProcessor = this.processor;
        defaultSurfaceProcessor.getClass();
        Closeable surfaceOutput = this.surfaceOutput;
        try {
            // The output is closed before its Surface is taken out of the processor's map i. An
            // IOException from close is rethrown unchecked, which skips the renderer steps.
            surfaceOutput.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        // remove returns null when the output was never mapped or was already removed, so a
        // repeated event makes no renderer calls.
        Surface surface = (Surface) defaultSurfaceProcessor.i.remove(surfaceOutput);
        if (surface != null) {
            OpenGlRenderer openGlRenderer = defaultSurfaceProcessor.b;
            // The renderer is called in a fixed order: d with true, then c, then r with the
            // surface and true.
            openGlRenderer.d(true);
            openGlRenderer.c();
            openGlRenderer.r(surface, true);
        }
    }

    // Rethrows a checked exception unchanged, since Consumer.accept cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

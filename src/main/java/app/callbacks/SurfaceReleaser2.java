/*
 * Consumer run with the outcome of a SurfaceRequest; it tears down one SurfaceTexture and its
 * Surface, then decrements counter j on the DefaultSurfaceProcessor and calls its d method.
 */
package app.callbacks;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.core.util.Consumer;

public final class SurfaceReleaser2 implements Consumer {
    public final DefaultSurfaceProcessor processor;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceReleaser2(DefaultSurfaceProcessor defaultSurfaceProcessor, SurfaceTexture surfaceTexture, Surface surface) {
        this.processor = defaultSurfaceProcessor;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        SurfaceRequest.Result result = (SurfaceRequest.Result) obj;
        DefaultSurfaceProcessor defaultSurfaceProcessor = this.processor;
        defaultSurfaceProcessor.getClass();
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        // The frame listener is cleared before release, so no further frame callbacks arrive from
        // this texture.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        // j is decremented only after both the texture and the surface are released, and d runs
        // after the decrement.
        defaultSurfaceProcessor.j--;
        defaultSurfaceProcessor.d();
    }
}

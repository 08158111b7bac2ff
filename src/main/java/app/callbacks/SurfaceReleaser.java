/*
 * Runnable that tears down a spherical GL view's video surface: it notifies the registered surface
 * listeners when a Surface exists, releases the SurfaceTexture and Surface, and clears both
 * fields.
 */
package app.callbacks;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SurfaceReleaser implements Runnable {
    public final SphericalGLSurfaceView view;

    public SurfaceReleaser(SphericalGLSurfaceView sphericalGLSurfaceView) {
        this.view = sphericalGLSurfaceView;
    }

    @Override
    public final void run() {
        SphericalGLSurfaceView glSurfaceView = this.view;
        Surface surface = glSurfaceView.i;
        if (surface != null) {
            // Tell listeners the video surface is going away before releasing it.
            for (SphericalGLSurfaceView.VideoSurfaceListener listener : (CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) glSurfaceView.b) {
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during the loop do not disturb it.
                listener.m();
            }
        }
        SurfaceTexture surfaceTexture = glSurfaceView.h;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        if (surface != null) {
            // Uses the local copy read at the start, which is still valid even though the field is
            // cleared afterwards.
            surface.release();
        }
        // Clearing both fields makes a second run find nulls and skip the listeners and both
        // release calls.
        glSurfaceView.h = null;
        glSurfaceView.i = null;
    }
}

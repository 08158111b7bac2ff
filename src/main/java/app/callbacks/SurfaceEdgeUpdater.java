/*
 * Applies a new pair of values to a SurfaceEdge, storing targetWidth in i and targetHeight in h,
 * and calls edge.f() once if either value changed.
 */
package app.callbacks;

import androidx.camera.core.processing.SurfaceEdge;

public final class SurfaceEdgeUpdater implements Runnable {
    public final SurfaceEdge edge;

    public final int targetWidth;

    public final int targetHeight;

    public SurfaceEdgeUpdater(SurfaceEdge surfaceEdge, int i, int i2) {
        this.edge = surfaceEdge;
        this.targetWidth = i;
        this.targetHeight = i2;
    }

    @Override
    public final void run() {
        // Both fields are compared and written before f() runs, so a change to either or both
        // leads to exactly one call.
        boolean changed = false;
        SurfaceEdge edge = this.edge;
        int current = edge.i;
        int target = this.targetWidth;
        if (current != target) {
            edge.i = target;
            changed = true;
        }

        current = edge.h;
        target = this.targetHeight;
        if (current != target) {
            edge.h = target;
            changed = true;
        }

        // Notify only when at least one value actually changed
        if (changed) {
            edge.f();
        }
    }
}

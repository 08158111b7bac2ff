/*
 * Runnable that calls one of two no-argument methods on a CameraX DeferrableSurface: kind 0 calls
 * a, and any other kind calls b.
 */
package app.callbacks;

import androidx.camera.core.impl.DeferrableSurface;

public final class DeferrableSurfaceTask implements Runnable {
    public final int kind;
    public final DeferrableSurface surface;

    public DeferrableSurfaceTask(DeferrableSurface deferrableSurface, int i) {
        this.kind = i;
        this.surface = deferrableSurface;
    }

    @Override
    public final void run() {
        int i = this.kind;
        DeferrableSurface deferrableSurface = this.surface;
        // Every kind other than 0 falls to the default branch, so 1 and 7 behave the same.
        switch (i) {
            case 0:
                deferrableSurface.a();
                return;
            default:
                deferrableSurface.b();
                return;
        }
    }
}

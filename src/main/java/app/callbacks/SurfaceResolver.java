/*
 * Hands the Completer of a future built by CallbackToFutureAdapter to a DeferrableSurface. The
 * type tag picks which of two surface fields stores it.
 */
package app.callbacks;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SurfaceResolver implements CallbackToFutureAdapter.Resolver {
    public final int type;
    public final DeferrableSurface surface;

    public SurfaceResolver(DeferrableSurface deferrableSurface, int type) {
        this.type = type;
        this.surface = deferrableSurface;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object d(CallbackToFutureAdapter.Completer completer) {
        int type = this.type;
        DeferrableSurface deferrableSurface = this.surface;
        // Type 0 stores the completer in d, and any other type stores it in f. The write happens
        // under the surface's lock object a, so other code that synchronizes on a sees it.
        switch (type) {
            case 0:
                synchronized (deferrableSurface.a) {
                    deferrableSurface.d = completer;
                }
                // The returned string serves only as a label for the future and names the surface
                // it belongs to.
                return "DeferrableSurface-termination(" + deferrableSurface + ")";
            default:
                synchronized (deferrableSurface.a) {
                    deferrableSurface.f = completer;
                }
                return "DeferrableSurface-close(" + deferrableSurface + ")";
        }
    }
}

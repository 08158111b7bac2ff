/*
 * Camera filter that returns the very list it receives, unchanged, so every camera passes the
 * filter.
 */
package app.callbacks;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;

import java.util.List;

public final class PassThroughCameraFilter implements CameraFilter {
    @Override // androidx.camera.core.CameraFilter
    public final List a(List list) {
        int i = CameraFilters.a;
        return list;
    }
}

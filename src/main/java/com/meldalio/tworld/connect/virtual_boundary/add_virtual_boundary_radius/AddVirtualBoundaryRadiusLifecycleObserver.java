/*
 * Keeps no state and passes every lifecycle event, along with the owner that raised it, directly
 * to the static handleLifecycleEvent of AddVirtualBoundaryRadiusScreenKt$RememberLifecycleOwner$1.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AddVirtualBoundaryRadiusLifecycleObserver implements LifecycleEventObserver {

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        AddVirtualBoundaryRadiusScreenKt$RememberLifecycleOwner$1
                .handleLifecycleEvent(source, event);
    }
}

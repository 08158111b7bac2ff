/*
 * A lifecycle observer that keeps no state and passes each event, with the owner that raised it,
 * straight to the static handleLifecycleEvent of
 * TrackerAddVirtualBoundaryRadiusScreenKt$RememberLifecycleOwnerVB$1.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class TrackerVBRadiusLifecycleObserver implements LifecycleEventObserver {

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        TrackerAddVirtualBoundaryRadiusScreenKt$RememberLifecycleOwnerVB$1
                .handleLifecycleEvent(source, event);
    }
}

/*
 * A stateless lifecycle observer that forwards each event and its source owner, unchanged, to the
 * static handleLifecycleEvent of AddVirtualBoundaryNameScreenKt$RememberLifecycleOwner$1.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AddVirtualBoundaryNameLifecycleObserver implements LifecycleEventObserver {

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        AddVirtualBoundaryNameScreenKt$RememberLifecycleOwner$1
                .handleLifecycleEvent(source, event);
    }
}

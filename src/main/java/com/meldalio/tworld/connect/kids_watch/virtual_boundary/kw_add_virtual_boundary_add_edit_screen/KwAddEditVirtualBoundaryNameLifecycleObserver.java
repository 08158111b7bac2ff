/*
 * Lifecycle observer for the add/edit boundary name screen that keeps no state of its own.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class KwAddEditVirtualBoundaryNameLifecycleObserver implements LifecycleEventObserver {
  @Override
  public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
    // Passes the owner and event unchanged to the static handler on
    // KwAddEditVirtualBoundaryNameScreenKt$RememberLifecycleOwner$1, so all event logic lives
    // there.
    KwAddEditVirtualBoundaryNameScreenKt$RememberLifecycleOwner$1.handleLifecycleEvent(lifecycleOwner, event);
  }
}

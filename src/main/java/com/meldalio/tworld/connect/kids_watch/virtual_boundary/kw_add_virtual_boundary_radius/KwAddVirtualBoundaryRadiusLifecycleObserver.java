/*
 * Lifecycle observer for the boundary radius screen that keeps no state.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class KwAddVirtualBoundaryRadiusLifecycleObserver implements LifecycleEventObserver {
  @Override
  public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
    // Passes each event and its owner straight to
    // KwAddVirtualBoundaryRadiusLifecycleEffect.Companion, where all handling for this screen
    // happens.
    KwAddVirtualBoundaryRadiusLifecycleEffect.Companion.handleLifecycleEvent(lifecycleOwner, event);
  }
}

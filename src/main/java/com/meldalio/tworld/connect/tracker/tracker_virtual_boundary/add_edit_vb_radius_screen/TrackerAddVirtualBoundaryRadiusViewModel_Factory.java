/*
 * Implements Dagger's Factory for TrackerAddVirtualBoundaryRadiusViewModel, but get builds
 * nothing: every call throws NullPointerException, so no instance ever comes from this class.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrackerAddVirtualBoundaryRadiusViewModel_Factory implements Factory<TrackerAddVirtualBoundaryRadiusViewModel> {
  @Override
  public TrackerAddVirtualBoundaryRadiusViewModel get() {
    throw new NullPointerException();
  }
}

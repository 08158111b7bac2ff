/*
 * Implements Dagger's Factory for TrackerVBViewModel, but get returns no instance: each call
 * throws NullPointerException.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrackerVBViewModel_Factory implements Factory<TrackerVBViewModel> {
  @Override
  public TrackerVBViewModel get() {
    throw new NullPointerException();
  }
}

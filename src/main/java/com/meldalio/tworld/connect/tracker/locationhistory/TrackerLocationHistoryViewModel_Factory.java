/*
 * Supplies TrackerLocationHistoryViewModel through Dagger's Factory interface, whose get() is the
 * one method a dependency graph calls for an instance.
 */
package com.meldalio.tworld.connect.tracker.locationhistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope and qualifier metadata mark this binding as unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrackerLocationHistoryViewModel_Factory implements Factory<TrackerLocationHistoryViewModel> {
  @Override
  public TrackerLocationHistoryViewModel get() {
    throw null;
  }
}

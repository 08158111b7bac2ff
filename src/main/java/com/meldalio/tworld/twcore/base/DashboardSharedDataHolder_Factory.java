package com.meldalio.tworld.twcore.base;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DashboardSharedDataHolder_Factory implements Factory<DashboardSharedDataHolder> {
  /**
   * There is no caching here, so each call returns a new, separate DashboardSharedDataHolder, and
   * callers do not share its state.
   */
  @Override
  public final DashboardSharedDataHolder get() {
    return new DashboardSharedDataHolder();
  }

  public static final class InstanceHolder {
  }
}

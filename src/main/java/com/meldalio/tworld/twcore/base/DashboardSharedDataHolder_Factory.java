package com.meldalio.tworld.twcore.base;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DashboardSharedDataHolder_Factory implements Factory<DashboardSharedDataHolder> {
  /**
   * There is no caching here, so each call returns a new DashboardSharedDataHolder; the singleton
   * component keeps the one instance that callers share.
   */
  @Override
  public DashboardSharedDataHolder get() {
    return newInstance();
  }

  public static DashboardSharedDataHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DashboardSharedDataHolder newInstance() {
    return new DashboardSharedDataHolder();
  }

  private static final class InstanceHolder {
    private static final DashboardSharedDataHolder_Factory INSTANCE = new DashboardSharedDataHolder_Factory();
  }
}

package com.meldalio.tworld.dashboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for DashboardInteractor, unscoped per the empty ScopeMetadata.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DashboardInteractor_Factory implements Factory<DashboardInteractor> {
  @Override
  public final DashboardInteractor get() {
    throw null;
  }

}

package com.meldalio.tworld.dashboard.root;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for DashboardViewModel, unscoped per the empty ScopeMetadata.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  @Override
  public final DashboardViewModel get() {
    throw null;
  }

}

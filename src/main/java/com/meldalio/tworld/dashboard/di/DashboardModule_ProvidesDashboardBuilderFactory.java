package com.meldalio.tworld.dashboard.di;

import com.meldalio.tworld.dashboardinterface.IDashboardBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory binding IDashboardBuilder, unscoped per the empty ScopeMetadata.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DashboardModule_ProvidesDashboardBuilderFactory implements Factory<IDashboardBuilder> {
  @Override
  public final IDashboardBuilder get() {
    throw null;
  }
}

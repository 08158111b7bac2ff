package com.meldalio.tworld.di;

import com.meldalio.tworld.dashboard.navigation.ApplicationNavGraphProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for ApplicationNavGraphProvider, unscoped per the empty ScopeMetadata.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppModule_ProvidesApplicationNavGraphFactory implements Factory<ApplicationNavGraphProvider> {
  @Override
  public final ApplicationNavGraphProvider get() {
    throw null;
  }

}

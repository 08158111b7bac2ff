package com.meldalio.tworld.di;

import com.meldalio.tworld.twcoreinterface.data.IEnvironment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory binding IEnvironment, unscoped per the empty ScopeMetadata.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppModule_ProvideEnvironmentFactory implements Factory<IEnvironment> {
  @Override
  public final IEnvironment get() {
    throw null;
  }

}

package com.meldalio.tworld.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for the Cms base URL String.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppModule_ProvidesCmsBaseUrlFactory implements Factory<String> {
  @Override
  public final String get() {
    throw null;
  }

}

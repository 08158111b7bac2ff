/*
 * Implements Dagger's Factory interface for SelfCareRepositoryImpl. Dagger code requests that
 * repository type by calling get() on this factory.
 */
package com.meldalio.tworld.selfcare.network.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCareRepositoryImpl_Factory implements Factory<SelfCareRepositoryImpl> {
  @Override
  public final SelfCareRepositoryImpl get() {
    throw null;
  }
}

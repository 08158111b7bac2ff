/*
 * Dagger Factory for SelfCareDeviceDetailsUseCase; a component calls its get() whenever that use
 * case is injected, and the class keeps no fields or state.
 */
package com.meldalio.tworld.selfcare.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCareDeviceDetailsUseCase_Factory implements Factory<SelfCareDeviceDetailsUseCase> {
  @Override
  public SelfCareDeviceDetailsUseCase get() {
    throw null;
  }
}

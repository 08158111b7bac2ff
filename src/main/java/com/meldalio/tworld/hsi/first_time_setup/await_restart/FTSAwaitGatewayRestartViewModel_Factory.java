/*
 * Declares the Dagger Factory type for FTSAwaitGatewayRestartViewModel, the provider that Dagger
 * asks for that view model by calling its get() method.
 */
package com.meldalio.tworld.hsi.first_time_setup.await_restart;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSAwaitGatewayRestartViewModel_Factory implements Factory<FTSAwaitGatewayRestartViewModel> {
  @Override
  public FTSAwaitGatewayRestartViewModel get() {
    throw null;
  }
}

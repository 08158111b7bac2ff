/*
 * Dagger Factory<Boolean> for the choose-gateway view model's key module, with no fields,
 * dependencies or instance held in InstanceHolder.
 */
package com.meldalio.tworld.hsi.first_time_setup.choose_gateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSChooseGatewayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Returns the shared Boolean.TRUE constant, so every call yields the same object and never null.
   */
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

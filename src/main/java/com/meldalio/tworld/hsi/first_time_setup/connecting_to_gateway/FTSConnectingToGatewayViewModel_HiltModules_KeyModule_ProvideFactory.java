/*
 * Dagger Factory<Boolean> for the connecting-to-gateway view model's key module, with no
 * dependencies or state and an empty InstanceHolder.
 */
package com.meldalio.tworld.hsi.first_time_setup.connecting_to_gateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSConnectingToGatewayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Returns the cached Boolean.TRUE constant each time, so repeated calls give the identical
   * object.
   */
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

/*
 * Dagger factory for a Boolean linked to HSINetworksModificationProgressAndSuccessViewModel; get
 * needs no inputs and returns the shared Boolean.TRUE constant each time it is called.
 */
package com.meldalio.tworld.hsi.network.success;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSINetworksModificationProgressAndSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  /**
   * Nested holder with no fields or methods.
   */
  public static final class InstanceHolder {
  }
}

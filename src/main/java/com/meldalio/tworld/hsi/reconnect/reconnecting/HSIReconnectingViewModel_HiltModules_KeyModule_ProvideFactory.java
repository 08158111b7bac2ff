/*
 * Dagger factory for a Boolean tied to HSIReconnectingViewModel; get needs no inputs and returns
 * the shared Boolean.TRUE constant on each call.
 */
package com.meldalio.tworld.hsi.reconnect.reconnecting;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIReconnectingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  /**
   * Nested holder with no members.
   */
  public static final class InstanceHolder {
  }
}

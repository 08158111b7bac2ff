/*
 * Dagger factory for a Boolean linked to HSIManualReconnectViewModel; get has no dependencies and
 * hands back the shared Boolean.TRUE constant every time it is called.
 */
package com.meldalio.tworld.hsi.reconnect.manualReconnect;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIManualReconnectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  /**
   * Declares no fields or methods.
   */
  public static final class InstanceHolder {
  }
}

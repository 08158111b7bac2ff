/*
 * Dagger factory for a Boolean associated with HSIAutoReconnectViewModel; get depends on nothing
 * and returns the shared Boolean.TRUE constant on every call.
 */
package com.meldalio.tworld.hsi.reconnect.autoReconnect;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIAutoReconnectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  /**
   * Nested holder declaring no members.
   */
  public static final class InstanceHolder {
  }
}

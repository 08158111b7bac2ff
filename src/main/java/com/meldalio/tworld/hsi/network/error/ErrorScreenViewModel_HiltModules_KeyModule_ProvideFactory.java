/*
 * Dagger factory for a Boolean tied to ErrorScreenViewModel; get hands back the shared
 * Boolean.TRUE constant on every call, so no value is allocated per request.
 */
package com.meldalio.tworld.hsi.network.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  /**
   * Declares no members.
   */
  public static final class InstanceHolder {
  }
}

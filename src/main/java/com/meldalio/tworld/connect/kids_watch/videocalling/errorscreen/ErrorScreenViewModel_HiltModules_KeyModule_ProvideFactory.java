/*
 * Dagger Factory of Boolean that belongs to the key module of ErrorScreenViewModel.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.errorscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Returns the shared Boolean.TRUE constant on every call, so the provided value never changes.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

/*
 * Provides a constant Boolean to Dagger for the success view model's key module, without
 * dependencies.
 */
package com.meldalio.tworld.hsi.first_time_setup.success;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // Boolean.TRUE is one shared constant, returned unchanged on each call.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

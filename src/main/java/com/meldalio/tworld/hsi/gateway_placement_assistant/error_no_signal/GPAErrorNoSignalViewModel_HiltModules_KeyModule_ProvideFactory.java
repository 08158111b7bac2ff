/*
 * Supplies the Boolean tied to the no-signal view model's key module. get always returns
 * Boolean.TRUE, the shared boxed constant, so every call yields the same object.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_signal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPAErrorNoSignalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

/*
 * Supplies the Boolean tied to the unsupported-location view model's key module. get always
 * returns Boolean.TRUE, the shared boxed constant, and reads no state.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_unsupported_location;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPAErrorUnsupportedLocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

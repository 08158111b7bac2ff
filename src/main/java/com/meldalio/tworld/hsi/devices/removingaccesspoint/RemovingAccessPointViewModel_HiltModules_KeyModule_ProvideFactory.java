/*
 * Provides a constant Boolean.TRUE through Dagger's Factory interface for the
 * RemovingAccessPointViewModel key module. It holds no state.
 */
package com.meldalio.tworld.hsi.devices.removingaccesspoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemovingAccessPointViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Takes no dependencies and returns the shared Boolean.TRUE object on every call.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

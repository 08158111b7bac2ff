/*
 * Supplies a Boolean to Dagger for the ConnectDevicesListViewModel key module; get() takes no
 * inputs, keeps no state and returns the shared Boolean.TRUE constant on every call.
 */
package com.meldalio.tworld.hsi.devices.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectDevicesListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

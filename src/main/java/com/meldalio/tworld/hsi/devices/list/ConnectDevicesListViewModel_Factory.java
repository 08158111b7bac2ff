/*
 * Registers ConnectDevicesListViewModel with Dagger as a Factory, the entry point the graph uses
 * through get() when the device list view model is requested.
 */
package com.meldalio.tworld.hsi.devices.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectDevicesListViewModel_Factory implements Factory<ConnectDevicesListViewModel> {

  @Override
  public ConnectDevicesListViewModel get() {
    throw null;
  }

}

/*
 * Provides Dagger's members injector for ConnectDevicesListViewModel; injectMembers has an empty
 * body, so the instance passed in is left as it was.
 */
package com.meldalio.tworld.hsi.devices.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ConnectDevicesListViewModel_MembersInjector implements MembersInjector<ConnectDevicesListViewModel> {
  @Override
  public void injectMembers(ConnectDevicesListViewModel instance) {
  }
}

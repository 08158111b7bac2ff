/*
 * Member injector for FTSBluetoothPermissionViewModel. injectMembers is empty, so calling it
 * leaves the view model exactly as it was passed in.
 */
package com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSBluetoothPermissionViewModel_MembersInjector implements MembersInjector<FTSBluetoothPermissionViewModel> {
  @Override
  public void injectMembers(FTSBluetoothPermissionViewModel instance) {
  }
}

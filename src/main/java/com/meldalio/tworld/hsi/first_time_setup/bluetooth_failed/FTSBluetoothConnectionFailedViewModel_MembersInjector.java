/*
 * Member injector for FTSBluetoothConnectionFailedViewModel. Its injectMembers method does nothing
 * with the instance, so injecting through it leaves every field as it was.
 */
package com.meldalio.tworld.hsi.first_time_setup.bluetooth_failed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSBluetoothConnectionFailedViewModel_MembersInjector implements MembersInjector<FTSBluetoothConnectionFailedViewModel> {
  @Override
  public void injectMembers(FTSBluetoothConnectionFailedViewModel instance) {
  }
}

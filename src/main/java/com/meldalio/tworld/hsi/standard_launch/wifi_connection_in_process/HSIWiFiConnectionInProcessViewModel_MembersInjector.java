/*
 * Members injector for HSIWiFiConnectionInProcessViewModel whose injectMembers does nothing, so
 * the instance passes through unchanged.
 */
package com.meldalio.tworld.hsi.standard_launch.wifi_connection_in_process;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSIWiFiConnectionInProcessViewModel_MembersInjector implements MembersInjector<HSIWiFiConnectionInProcessViewModel> {
  @Override
  public void injectMembers(HSIWiFiConnectionInProcessViewModel instance) {
  }
}

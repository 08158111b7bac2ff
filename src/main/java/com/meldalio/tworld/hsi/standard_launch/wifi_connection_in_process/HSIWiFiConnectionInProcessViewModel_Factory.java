/*
 * Dagger factory contract for HSIWiFiConnectionInProcessViewModel; it keeps no providers or
 * fields, and get() takes no arguments.
 */
package com.meldalio.tworld.hsi.standard_launch.wifi_connection_in_process;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIWiFiConnectionInProcessViewModel_Factory implements Factory<HSIWiFiConnectionInProcessViewModel> {
  @Override
  public HSIWiFiConnectionInProcessViewModel get() {
    throw null;
  }
}

/*
 * Dagger-annotated Factory for FTSConnectToWifiManuallyViewModel with no providers or fields;
 * calling get() throws a NullPointerException instead of producing a view model.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_wifi_manually;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSConnectToWifiManuallyViewModel_Factory implements Factory<FTSConnectToWifiManuallyViewModel> {
  @Override
  public final FTSConnectToWifiManuallyViewModel get() {
    throw null;
  }
}

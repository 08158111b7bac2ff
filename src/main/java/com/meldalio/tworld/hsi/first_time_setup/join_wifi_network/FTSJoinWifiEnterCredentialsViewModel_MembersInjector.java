/*
 * Members injector for FTSJoinWifiEnterCredentialsViewModel; injectMembers has an empty body, so
 * it leaves every field of the passed instance exactly as it was.
 */
package com.meldalio.tworld.hsi.first_time_setup.join_wifi_network;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSJoinWifiEnterCredentialsViewModel_MembersInjector implements MembersInjector<FTSJoinWifiEnterCredentialsViewModel> {
  @Override
  public void injectMembers(FTSJoinWifiEnterCredentialsViewModel instance) {
  }
}

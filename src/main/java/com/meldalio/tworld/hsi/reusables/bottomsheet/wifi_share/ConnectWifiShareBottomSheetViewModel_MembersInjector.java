/*
 * MembersInjector for ConnectWifiShareBottomSheetViewModel whose injectMembers is empty, so its
 * dependencies arrive only through the constructor that newInstance calls.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.wifi_share;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ConnectWifiShareBottomSheetViewModel_MembersInjector implements MembersInjector<ConnectWifiShareBottomSheetViewModel> {
  public ConnectWifiShareBottomSheetViewModel_MembersInjector() {
  }

  @Override
  public void injectMembers(ConnectWifiShareBottomSheetViewModel instance) {
  }
}

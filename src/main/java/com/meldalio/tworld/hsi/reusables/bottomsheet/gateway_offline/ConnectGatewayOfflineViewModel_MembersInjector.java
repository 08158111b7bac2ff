/*
 * MembersInjector for ConnectGatewayOfflineViewModel whose injectMembers has an empty body, so
 * calling it leaves the given instance exactly as it was.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ConnectGatewayOfflineViewModel_MembersInjector implements MembersInjector<ConnectGatewayOfflineViewModel> {
  public ConnectGatewayOfflineViewModel_MembersInjector() {
  }

  @Override
  public void injectMembers(ConnectGatewayOfflineViewModel instance) {
  }
}

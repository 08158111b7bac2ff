/*
 * MembersInjector for FTSConnectingToGatewayViewModel whose injectMembers is empty: it assigns no
 * fields and never reads the instance it is given.
 */
package com.meldalio.tworld.hsi.first_time_setup.connecting_to_gateway;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSConnectingToGatewayViewModel_MembersInjector implements MembersInjector<FTSConnectingToGatewayViewModel> {
  @Override
  public void injectMembers(FTSConnectingToGatewayViewModel instance) {
  }
}

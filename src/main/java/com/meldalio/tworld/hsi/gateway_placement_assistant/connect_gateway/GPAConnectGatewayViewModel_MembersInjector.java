/*
 * Implements Dagger's MembersInjector for GPAConnectGatewayViewModel with an empty injectMembers,
 * so the instance passed in stays unchanged.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.connect_gateway;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GPAConnectGatewayViewModel_MembersInjector implements MembersInjector<GPAConnectGatewayViewModel> {
  @Override
  public void injectMembers(GPAConnectGatewayViewModel instance) {
  }
}

/*
 * Meets Dagger's MembersInjector contract for GPAWaitGatewayViewModel; injectMembers leaves the
 * instance unchanged, since its dependencies arrive through the constructor.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.wait_gateway;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GPAWaitGatewayViewModel_MembersInjector implements MembersInjector<GPAWaitGatewayViewModel> {
  @Override
  public void injectMembers(GPAWaitGatewayViewModel instance) {
  }
}

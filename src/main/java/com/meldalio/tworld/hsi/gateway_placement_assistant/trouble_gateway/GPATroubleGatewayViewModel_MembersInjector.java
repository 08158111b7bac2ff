/*
 * Meets Dagger's MembersInjector contract for GPATroubleGatewayViewModel; injectMembers leaves the
 * instance unchanged, since its analytics helper arrives through the constructor.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.trouble_gateway;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GPATroubleGatewayViewModel_MembersInjector implements MembersInjector<GPATroubleGatewayViewModel> {
  @Override
  public void injectMembers(GPATroubleGatewayViewModel instance) {
  }
}

/*
 * Meets Dagger's MembersInjector contract for GPAUnplugGatewayViewModel; injectMembers leaves the
 * instance unchanged, since its dependencies arrive through the constructor.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.unplug_gateway;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GPAUnplugGatewayViewModel_MembersInjector implements MembersInjector<GPAUnplugGatewayViewModel> {
  @Override
  public void injectMembers(GPAUnplugGatewayViewModel instance) {
  }
}

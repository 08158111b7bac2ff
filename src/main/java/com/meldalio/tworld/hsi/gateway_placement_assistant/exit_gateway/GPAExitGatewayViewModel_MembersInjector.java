/*
 * Implements Dagger's members-injection hook for GPAExitGatewayViewModel. injectMembers sets no
 * fields and leaves the instance unchanged.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.exit_gateway;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GPAExitGatewayViewModel_MembersInjector implements MembersInjector<GPAExitGatewayViewModel> {
  @Override
  public void injectMembers(GPAExitGatewayViewModel instance) {
  }
}

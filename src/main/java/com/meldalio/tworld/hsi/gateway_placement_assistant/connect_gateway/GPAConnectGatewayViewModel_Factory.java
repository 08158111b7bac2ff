/*
 * Declares a Dagger Factory for GPAConnectGatewayViewModel; it has no static newInstance helper,
 * which leaves get as its only member.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.connect_gateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPAConnectGatewayViewModel_Factory implements Factory<GPAConnectGatewayViewModel> {
  @Override
  public GPAConnectGatewayViewModel get() {
    throw null;
  }
}

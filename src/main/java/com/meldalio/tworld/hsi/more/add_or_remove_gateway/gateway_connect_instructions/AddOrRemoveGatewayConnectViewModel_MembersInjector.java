/*
 * Dagger members injector for AddOrRemoveGatewayConnectViewModel whose injectMembers does nothing,
 * so all its dependencies arrive through the constructor instead.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_connect_instructions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AddOrRemoveGatewayConnectViewModel_MembersInjector implements MembersInjector<AddOrRemoveGatewayConnectViewModel> {
  @Override
  public void injectMembers(AddOrRemoveGatewayConnectViewModel instance) {
  }
}

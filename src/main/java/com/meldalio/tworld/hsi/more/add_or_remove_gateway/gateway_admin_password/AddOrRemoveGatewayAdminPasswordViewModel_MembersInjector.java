/*
 * Dagger members injector for AddOrRemoveGatewayAdminPasswordViewModel; injectMembers has an empty
 * body, so an instance passed to it gets no fields or methods injected.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_admin_password;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AddOrRemoveGatewayAdminPasswordViewModel_MembersInjector implements MembersInjector<AddOrRemoveGatewayAdminPasswordViewModel> {
  @Override
  public void injectMembers(AddOrRemoveGatewayAdminPasswordViewModel instance) {
  }
}

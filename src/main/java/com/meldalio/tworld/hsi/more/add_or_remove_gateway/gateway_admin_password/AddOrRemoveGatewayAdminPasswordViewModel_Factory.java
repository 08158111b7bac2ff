/*
 * Dagger factory for AddOrRemoveGatewayAdminPasswordViewModel, annotated as generated with
 * qualifier and scope metadata; Dagger reaches the view model through the get method of the
 * Factory interface.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_admin_password;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddOrRemoveGatewayAdminPasswordViewModel_Factory implements Factory<AddOrRemoveGatewayAdminPasswordViewModel> {
  @Override
  public AddOrRemoveGatewayAdminPasswordViewModel get() {
    throw null;
  }
}

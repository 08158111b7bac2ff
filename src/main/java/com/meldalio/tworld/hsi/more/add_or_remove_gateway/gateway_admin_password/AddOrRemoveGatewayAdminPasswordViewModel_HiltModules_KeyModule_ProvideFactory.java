/*
 * Dagger factory supplying a Boolean for the admin password view model's key module: get returns
 * Boolean.TRUE on each call with no stored state, and InstanceHolder declares nothing.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_admin_password;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddOrRemoveGatewayAdminPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

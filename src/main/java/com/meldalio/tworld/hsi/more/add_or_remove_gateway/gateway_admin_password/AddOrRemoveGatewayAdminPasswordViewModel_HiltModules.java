/*
 * Holds the two Hilt modules linked by OriginatingElement to
 * AddOrRemoveGatewayAdminPasswordViewModel: KeyModule is installed in the singleton component,
 * BindsModule in the view model component, and neither one contributes any binding.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_admin_password;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = AddOrRemoveGatewayAdminPasswordViewModel.class
)
public final class AddOrRemoveGatewayAdminPasswordViewModel_HiltModules {
  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}

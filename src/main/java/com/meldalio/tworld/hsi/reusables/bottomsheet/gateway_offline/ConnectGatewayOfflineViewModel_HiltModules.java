/*
 * Groups two empty Hilt modules for ConnectGatewayOfflineViewModel. Both are installed in
 * ActivityRetainedComponent, and OriginatingElement links the pair back to that view model class.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ConnectGatewayOfflineViewModel.class
)
public final class ConnectGatewayOfflineViewModel_HiltModules {
  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
  }
}

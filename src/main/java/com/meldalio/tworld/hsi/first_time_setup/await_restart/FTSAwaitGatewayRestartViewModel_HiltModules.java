/*
 * Groups two empty Hilt modules for FTSAwaitGatewayRestartViewModel. BindsModule is installed in
 * ViewModelComponent and KeyModule in SingletonComponent, and as shown neither one contributes any
 * binding.
 */
package com.meldalio.tworld.hsi.first_time_setup.await_restart;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSAwaitGatewayRestartViewModel.class
)
public final class FTSAwaitGatewayRestartViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

/*
 * Groups the Hilt modules tied to HSIGatewayInfoViewModel, named through @OriginatingElement, with
 * one module installed in the view-model component and one in the singleton component.
 */
package com.meldalio.tworld.hsi.more.gateway_info;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HSIGatewayInfoViewModel.class
)
public final class HSIGatewayInfoViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

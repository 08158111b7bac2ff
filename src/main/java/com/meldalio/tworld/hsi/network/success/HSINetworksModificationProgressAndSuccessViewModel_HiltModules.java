/*
 * Holds the two Dagger modules generated for HSINetworksModificationProgressAndSuccessViewModel,
 * each installed into the singleton component; the originating-element annotation links this
 * holder to that view model.
 */
package com.meldalio.tworld.hsi.network.success;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HSINetworksModificationProgressAndSuccessViewModel.class
)
public final class HSINetworksModificationProgressAndSuccessViewModel_HiltModules {
  /**
   * Abstract and without methods, so it contributes no bindings when installed.
   */
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

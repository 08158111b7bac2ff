/*
 * Groups two empty Hilt modules for HSIUnsupportedAskeyGatewayViewModel, which @OriginatingElement
 * names as their source class.
 */
package com.meldalio.tworld.hsi.askey;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HSIUnsupportedAskeyGatewayViewModel.class
)
public final class HSIUnsupportedAskeyGatewayViewModel_HiltModules {

  /**
   * Installed in SingletonComponent, whereas KeyModule goes into ViewModelComponent; neither
   * module declares any bindings.
   */
  @Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}

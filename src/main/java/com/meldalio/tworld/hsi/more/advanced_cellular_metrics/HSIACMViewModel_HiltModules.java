/*
 * Groups two empty Dagger modules tied to HSIACMViewModel by OriginatingElement: one installed in
 * the ViewModelComponent, the other in the SingletonComponent.
 */
package com.meldalio.tworld.hsi.more.advanced_cellular_metrics;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HSIACMViewModel.class
)
public final class HSIACMViewModel_HiltModules {
  /**
   * Installed per view model scope, but it declares no bindings.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Installed in the application-wide component, yet it holds no provider methods itself.
   */
  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

/*
 * Groups two Dagger modules for ErrorScreenViewModel, each installed into the singleton component,
 * while the originating-element annotation ties this generated holder back to the view model type.
 */
package com.meldalio.tworld.hsi.network.error;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ErrorScreenViewModel.class
)
public final class ErrorScreenViewModel_HiltModules {
  /**
   * Declares no binding methods, so installing it adds nothing to the singleton graph.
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

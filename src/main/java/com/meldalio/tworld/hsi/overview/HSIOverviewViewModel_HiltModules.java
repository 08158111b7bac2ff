/*
 * Bundles two Dagger modules for HSIOverviewViewModel, both installed into the singleton
 * component, with the originating-element annotation naming that view model as their source.
 */
package com.meldalio.tworld.hsi.overview;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HSIOverviewViewModel.class
)
public final class HSIOverviewViewModel_HiltModules {
  /**
   * Holds no binding declarations, so it adds nothing to the graph.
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

/*
 * Groups two empty Hilt modules for HomeRootViewModel, which @OriginatingElement names as their
 * source class.
 */
package com.meldalio.tworld.home.root;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HomeRootViewModel.class
)
public final class HomeRootViewModel_HiltModules {

  /**
   * Installed in SingletonComponent, whereas KeyModule goes into ViewModelComponent; both are
   * empty.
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

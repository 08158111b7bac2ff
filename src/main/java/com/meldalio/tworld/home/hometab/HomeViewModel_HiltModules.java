/*
 * Groups two empty Hilt modules for HomeViewModel, which @OriginatingElement names as their source
 * class.
 */
package com.meldalio.tworld.home.hometab;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HomeViewModel.class
)
public final class HomeViewModel_HiltModules {

  /**
   * Installed in SingletonComponent, while KeyModule below goes into ViewModelComponent; both are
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

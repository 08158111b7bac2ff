/*
 * Wraps two empty Hilt modules for ProductListViewModel, both installed into ViewModelComponent.
 */
package com.valsaro.commerce.presentation.screens.plp;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
  topLevelClass = ProductListViewModel.class
)
public final class ProductListViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  /**
   * Abstract but declares no methods, so it binds nothing.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}

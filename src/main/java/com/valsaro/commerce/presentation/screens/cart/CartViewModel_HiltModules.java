/*
 * Ties two empty Hilt modules to CartViewModel through OriginatingElement. Both modules install
 * into ViewModelComponent, the Hilt component whose lifetime follows a single ViewModel.
 */
package com.valsaro.commerce.presentation.screens.cart;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CartViewModel.class
)
public final class CartViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}

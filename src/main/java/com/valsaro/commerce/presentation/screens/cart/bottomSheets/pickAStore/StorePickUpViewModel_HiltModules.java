/*
 * Ties two empty Hilt modules to StorePickUpViewModel through OriginatingElement. Both modules
 * install into ViewModelComponent, so their scope is the lifetime of one ViewModel instance rather
 * than the whole application.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = StorePickUpViewModel.class
)
public final class StorePickUpViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}

/*
 * Ties two empty Hilt modules to EditShippingAddressViewModel through OriginatingElement. Both
 * modules install into ViewModelComponent, so their scope matches the lifetime of one ViewModel
 * instance.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = EditShippingAddressViewModel.class
)
public final class EditShippingAddressViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}

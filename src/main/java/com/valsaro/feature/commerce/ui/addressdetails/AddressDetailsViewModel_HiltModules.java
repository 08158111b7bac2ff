package com.valsaro.feature.commerce.ui.addressdetails;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AddressDetailsViewModel.class
)
public final class AddressDetailsViewModel_HiltModules {
  /**
   * Installed in ViewModelComponent, so its bindings last for the view model's lifetime.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Installed in ViewModelComponent, so it is reachable only from view-model graphs.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}

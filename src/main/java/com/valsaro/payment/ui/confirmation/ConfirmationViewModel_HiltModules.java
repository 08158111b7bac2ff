/*
 * Holds the Hilt modules that OriginatingElement links to ConfirmationViewModel: an empty
 * BindsModule in ViewModelComponent and an empty KeyModule in SingletonComponent, neither
 * declaring a binding itself.
 */
package com.valsaro.payment.ui.confirmation;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ConfirmationViewModel.class
)
public final class ConfirmationViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

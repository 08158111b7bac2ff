/*
 * Groups the Hilt modules that OriginatingElement ties to ChoosePaymentMethodViewModel: an empty
 * BindsModule installed in ViewModelComponent and an empty KeyModule installed in
 * SingletonComponent, so neither declares any binding of its own.
 */
package com.valsaro.payment.ui.choosePaymentMethod;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ChoosePaymentMethodViewModel.class
)
public final class ChoosePaymentMethodViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

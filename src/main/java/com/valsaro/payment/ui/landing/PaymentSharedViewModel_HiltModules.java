/*
 * Holds the Hilt modules that OriginatingElement links to PaymentSharedViewModel: an empty
 * BindsModule in ViewModelComponent and an empty KeyModule in SingletonComponent, neither
 * declaring a binding itself.
 */
package com.valsaro.payment.ui.landing;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = PaymentSharedViewModel.class
)
public final class PaymentSharedViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

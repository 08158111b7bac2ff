/*
 * Groups the Hilt modules tied to BillingCardViewModel: BindsModule is installed in
 * SingletonComponent and KeyModule in ViewModelComponent, and both are empty, so neither declares
 * any binding.
 */
package com.valsaro.billing.ui.bilingcard;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = BillingCardViewModel.class
)
public final class BillingCardViewModel_HiltModules {

  @Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}

/*
 * Supplies a Boolean through Dagger's Factory interface for the key module belonging to
 * HowTradeInWorksViewModel, the trade-in explanation sheet.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation.bottomsheet.howtradeinworks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HowTradeInWorksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // Returns the shared Boolean.TRUE constant, so every call hands back the identical object and
    // the factory needs no fields or inputs.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {}
}

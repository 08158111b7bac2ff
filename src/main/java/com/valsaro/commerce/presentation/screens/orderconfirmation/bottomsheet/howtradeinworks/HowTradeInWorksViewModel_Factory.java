/*
 * Implements Dagger's Factory contract for HowTradeInWorksViewModel, the trade-in explanation
 * bottom sheet model: a Dagger component calls get() here when it needs that ViewModel, with raw,
 * unchecked and Kotlin-internal warnings suppressed.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation.bottomsheet.howtradeinworks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HowTradeInWorksViewModel_Factory implements Factory<HowTradeInWorksViewModel> {
  @Override
  public final HowTradeInWorksViewModel get() {
    throw null;
  }
}

/*
 * Implements Dagger's Factory for HowTradeInWorksViewModel, but get() returns no instance: throw
 * null raises a NullPointerException on every call.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HowTradeInWorksViewModel_Factory implements Factory<HowTradeInWorksViewModel> {
  @Override
  public HowTradeInWorksViewModel get() {
    throw null;
  }
}

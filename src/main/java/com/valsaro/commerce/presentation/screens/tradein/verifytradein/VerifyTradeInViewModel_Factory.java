/*
 * Implements Dagger's Factory for VerifyTradeInViewModel, but get() produces nothing: throw null
 * raises a NullPointerException each time it is called.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyTradeInViewModel_Factory implements Factory<VerifyTradeInViewModel> {
  @Override
  public VerifyTradeInViewModel get() {
    throw null;
  }
}

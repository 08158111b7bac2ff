/*
 * Dagger Factory for the Hilt key module of IMEIValidationViewModel, supplying a constant Boolean
 * value to the graph.
 */
package com.valsaro.feature.commerce.ui.imei;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IMEIValidationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // The factory keeps no state, so every call returns the same Boolean.TRUE instance.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {}
}

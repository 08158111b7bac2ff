/*
 * Dagger Factory binding for IMEIValidationViewModel, through which the dependency graph requests
 * that view model with the get method.
 */
package com.valsaro.feature.commerce.ui.imei;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IMEIValidationViewModel_Factory implements Factory<IMEIValidationViewModel> {
  @Override
  public final IMEIValidationViewModel get() {
    throw null;
  }
}

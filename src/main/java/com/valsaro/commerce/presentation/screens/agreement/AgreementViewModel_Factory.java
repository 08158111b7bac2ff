/*
 * Dagger factory whose get() is the provider the generated graph calls for an AgreementViewModel;
 * the empty ScopeMetadata and QualifierMetadata mark the binding as unscoped and unqualified.
 */
package com.valsaro.commerce.presentation.screens.agreement;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AgreementViewModel_Factory implements Factory<AgreementViewModel> {
  @Override
  public AgreementViewModel get() {
    throw null;
  }
}

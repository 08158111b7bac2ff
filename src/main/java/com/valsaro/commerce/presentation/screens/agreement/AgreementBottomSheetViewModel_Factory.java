/*
 * Dagger factory whose get() is the provider the generated graph calls for an
 * AgreementBottomSheetViewModel; the empty ScopeMetadata and QualifierMetadata mark this binding
 * as unscoped and unqualified.
 */
package com.valsaro.commerce.presentation.screens.agreement;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AgreementBottomSheetViewModel_Factory implements Factory<AgreementBottomSheetViewModel> {
  @Override
  public AgreementBottomSheetViewModel get() {
    throw null;
  }
}

/*
 * Dagger Factory for ClearSelectedPaymentMethodUseCase, carrying @ScopeMetadata and
 * @QualifierMetadata with no values, so Dagger treats it as an unscoped, unqualified binding
 * served by get().
 */
package com.valsaro.commerce.domain.usecase.accessories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClearSelectedPaymentMethodUseCase_Factory implements Factory<ClearSelectedPaymentMethodUseCase> {
  @Override
  public final ClearSelectedPaymentMethodUseCase get() {
    throw null;
  }
}

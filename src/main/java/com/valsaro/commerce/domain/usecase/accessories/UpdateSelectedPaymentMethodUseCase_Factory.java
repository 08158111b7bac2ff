/*
 * Dagger Factory tied to UpdateSelectedPaymentMethodUseCase, marked Dagger-generated, with empty
 * scope and qualifier metadata, so the binding is unscoped and unqualified and offers only get().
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
public final class UpdateSelectedPaymentMethodUseCase_Factory implements Factory<UpdateSelectedPaymentMethodUseCase> {
  @Override
  public final UpdateSelectedPaymentMethodUseCase get() {
    throw null;
  }
}

/*
 * Dagger Factory binding for GetSelectedPaymentOptionUseCase; its empty metadata annotations
 * describe an unscoped, unqualified binding, and get() is the single method Dagger invokes on it.
 */
package com.valsaro.commerce.domain.usecase;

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
public final class GetSelectedPaymentOptionUseCase_Factory implements Factory<GetSelectedPaymentOptionUseCase> {
  @Override
  public final GetSelectedPaymentOptionUseCase get() {
    throw null;
  }
}

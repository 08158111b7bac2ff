/*
 * Dagger Factory for GetRequest2FAUseCase, carrying @ScopeMetadata and @QualifierMetadata without
 * values, so the binding is unscoped and unqualified and reached through get().
 */
package com.valsaro.commerce.domain.usecase.cart;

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
public final class GetRequest2FAUseCase_Factory implements Factory<GetRequest2FAUseCase> {
  @Override
  public final GetRequest2FAUseCase get() {
    throw null;
  }
}

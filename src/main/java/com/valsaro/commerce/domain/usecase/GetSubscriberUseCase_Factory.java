/*
 * Dagger Factory for GetSubscriberUseCase, marked Dagger-generated; the scope and qualifier
 * metadata hold no values, so the binding is unscoped and unqualified.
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
public final class GetSubscriberUseCase_Factory implements Factory<GetSubscriberUseCase> {
  @Override
  public final GetSubscriberUseCase get() {
    throw null;
  }
}

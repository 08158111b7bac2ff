/*
 * Dagger Factory binding for GetMsisdnUseCase, marked Dagger-generated; the empty scope and
 * qualifier metadata leave it unscoped and unqualified, with get() as its sole method.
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
public final class GetMsisdnUseCase_Factory implements Factory<GetMsisdnUseCase> {
  @Override
  public final GetMsisdnUseCase get() {
    throw null;
  }
}

/*
 * Implements Dagger's Factory for GetDynamicCardsContentUseCase, declared in the same package as
 * that type.
 */
package com.valsaro.dynamiccards.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetDynamicCardsContentUseCase_Factory implements Factory<GetDynamicCardsContentUseCase> {
  @Override
  public GetDynamicCardsContentUseCase get() {
    // throw null raises NullPointerException on every call, so no instance comes back.
    throw null;
  }
}

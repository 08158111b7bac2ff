/*
 * Implements Dagger's Factory for GetDynamicCardsContentUseCase, imported from the domain usecase
 * package, which callers obtain through get().
 */
package com.valsaro.dynamiccards.domain.di;

import com.valsaro.dynamiccards.domain.usecase.GetDynamicCardsContentUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DynamicCardsDomainModule_ProvidesGetDynamicCardsContentUseCaseFactory implements Factory<GetDynamicCardsContentUseCase> {
  @Override
  public GetDynamicCardsContentUseCase get() {
    // throw null raises NullPointerException on every call, so get() yields no use case.
    throw null;
  }
}

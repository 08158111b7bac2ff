/*
 * Implements Dagger's Factory for the DynamicCardsRepository domain interface, which callers
 * request through get().
 */
package com.valsaro.dynamiccards.data.di;

import com.valsaro.dynamiccards.domain.repository.DynamicCardsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DynamicCardsDataModule_ProvidesDynamicCardsRepositoryFactory implements Factory<DynamicCardsRepository> {
  @Override
  public DynamicCardsRepository get() {
    // throw null raises NullPointerException on every call, so no repository is returned.
    throw null;
  }
}

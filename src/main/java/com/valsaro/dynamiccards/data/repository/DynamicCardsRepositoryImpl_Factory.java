/*
 * Implements Dagger's Factory for the concrete DynamicCardsRepositoryImpl class, producing it
 * through get().
 */
package com.valsaro.dynamiccards.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DynamicCardsRepositoryImpl_Factory implements Factory<DynamicCardsRepositoryImpl> {
  @Override
  public DynamicCardsRepositoryImpl get() {
    // throw null raises NullPointerException each time, so no DynamicCardsRepositoryImpl is
    // returned.
    throw null;
  }
}

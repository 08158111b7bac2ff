/*
 * Implements Dagger's Factory for DynamicCardsApiClient, the type imported from the remote
 * package, which callers obtain through get().
 */
package com.valsaro.dynamiccards.data.di;

import com.valsaro.dynamiccards.data.remote.DynamicCardsApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DynamicCardsDataModule_ProvidesContextualContentApiClientFactory implements Factory<DynamicCardsApiClient> {
  @Override
  public DynamicCardsApiClient get() {
    // throw null raises NullPointerException each call, so no client object is ever produced here.
    throw null;
  }
}

/*
 * A Dagger factory binding for the general CommerceRepository domain interface, implementing
 * Factory's get method so injection sites receive the interface type through Dagger.
 */
package com.valsaro.commerce.data.di;

import com.valsaro.commerce.domain.repository.CommerceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommerceDataModule_ProvidesCommerceRepositoryFactory implements Factory<CommerceRepository> {
  @Override
  public CommerceRepository get() {
    throw null;
  }
}

/*
 * A Dagger factory binding for the CommerceProductRepository domain interface, implementing
 * Factory's get method so the commerce data layer can hand that interface to injection sites
 * through Dagger.
 */
package com.valsaro.commerce.data.di;

import com.valsaro.commerce.domain.repository.CommerceProductRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommerceDataModule_ProvidesCommerceProductRepositoryFactory implements Factory<CommerceProductRepository> {
  @Override
  public CommerceProductRepository get() {
    throw null;
  }
}

/*
 * A Dagger factory binding for the CommerceProfileRepository domain interface, implementing
 * Factory's get method so the commerce data layer can hand that interface to injection sites
 * through Dagger.
 */
package com.valsaro.commerce.data.di;

import com.valsaro.commerce.domain.repository.CommerceProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommerceDataModule_ProvidesCommerceProfileRepositoryFactory implements Factory<CommerceProfileRepository> {
  @Override
  public CommerceProfileRepository get() {
    throw null;
  }
}

/*
 * Dagger Factory for the ICommerceRepository binding; every call to get() throws
 * NullPointerException, so a component resolving the repository through it receives no instance.
 */
package com.valsaro.feature.commerce.di;

import com.valsaro.feature.commerceinterface.repository.ICommerceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CommerceModule_Companion_ProvidesCommerceRepositoryFactory implements Factory<ICommerceRepository> {
  @Override
  public ICommerceRepository get() {
    throw new NullPointerException();
  }
}

/*
 * Dagger Factory for the IMockCommerceRepository binding in the mock package; each get() call
 * throws NullPointerException, so nothing is passed on to the code asking for it.
 */
package com.valsaro.feature.commerce.di.mock;

import com.valsaro.feature.commerceinterface.repository.mock.IMockCommerceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MockCommerceModule_ProvidesMockCommerceRepositoryFactory implements Factory<IMockCommerceRepository> {
  @Override
  public IMockCommerceRepository get() {
    throw new NullPointerException();
  }
}

/*
 * Dagger Factory for the MockCommerceApiClient binding in the mock package; get() throws
 * NullPointerException on every call and therefore never yields a client to its caller.
 */
package com.valsaro.feature.commerce.di.mock;

import com.valsaro.feature.commerce.di.mock.network.MockCommerceApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MockCommerceNetworkModule_ProvidesMockCommerceApiClientFactory implements Factory<MockCommerceApiClient> {
  @Override
  public MockCommerceApiClient get() {
    throw new NullPointerException();
  }
}

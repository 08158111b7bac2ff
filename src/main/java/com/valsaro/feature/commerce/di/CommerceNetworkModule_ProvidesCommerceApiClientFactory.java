/*
 * Dagger Factory for the CommerceApiClient binding; get() never returns a client, since each call
 * throws NullPointerException before anything is built or handed out.
 */
package com.valsaro.feature.commerce.di;

import com.valsaro.feature.commerce.network.CommerceApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CommerceNetworkModule_ProvidesCommerceApiClientFactory implements Factory<CommerceApiClient> {
  @Override
  public CommerceApiClient get() {
    throw new NullPointerException();
  }
}

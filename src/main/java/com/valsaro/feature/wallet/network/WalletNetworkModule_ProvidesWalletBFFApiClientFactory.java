/*
 * Declares the Dagger Factory type that yields a WalletBFFApiClient, annotated with Dagger's scope
 * and qualifier metadata and holding no fields or provider inputs.
 */
package com.valsaro.feature.wallet.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WalletNetworkModule_ProvidesWalletBFFApiClientFactory implements Factory<WalletBFFApiClient> {
  @Override
  public final WalletBFFApiClient get() {
    throw null;
  }
}

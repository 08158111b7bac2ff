/*
 * Declares the Dagger Factory type for WalletAnalyticManager, annotated with Dagger's scope and
 * qualifier metadata and holding no fields or provider inputs.
 */
package com.valsaro.feature.wallet.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WalletAnalyticManager_Factory implements Factory<WalletAnalyticManager> {
  @Override
  public final WalletAnalyticManager get() {
    throw null;
  }
}

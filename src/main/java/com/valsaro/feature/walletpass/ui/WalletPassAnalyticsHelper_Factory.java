/*
 * Declares the Dagger Factory type for WalletPassAnalyticsHelper, annotated with Dagger's scope
 * and qualifier metadata and holding no fields or provider inputs.
 */
package com.valsaro.feature.walletpass.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WalletPassAnalyticsHelper_Factory implements Factory<WalletPassAnalyticsHelper> {
  @Override
  public final WalletPassAnalyticsHelper get() {
    throw null;
  }
}

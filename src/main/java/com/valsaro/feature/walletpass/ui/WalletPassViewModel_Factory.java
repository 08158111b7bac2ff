/*
 * Declares the Dagger Factory type for WalletPassViewModel, annotated with Dagger's scope and
 * qualifier metadata and holding no fields or provider inputs.
 */
package com.valsaro.feature.walletpass.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WalletPassViewModel_Factory implements Factory<WalletPassViewModel> {
  @Override
  public final WalletPassViewModel get() {
    throw null;
  }
}

/*
 * Declares the Dagger Factory type for WalletViewModel, carrying Dagger's scope and qualifier
 * metadata annotations with no fields or provider inputs.
 */
package com.valsaro.feature.wallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  @Override
  public final WalletViewModel get() {
    throw null;
  }
}

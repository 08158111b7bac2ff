/*
 * Dagger factory for AddABankViewModel. The graph calls its get() when the bank view model is
 * requested.
 */
package com.valsaro.payment.ui.addabank;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddABankViewModel_Factory implements Factory<AddABankViewModel> {

  @Override
  public AddABankViewModel get() {
    throw null;
  }
}

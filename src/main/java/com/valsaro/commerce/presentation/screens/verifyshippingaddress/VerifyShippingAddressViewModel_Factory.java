/*
 * Implements Dagger's Factory for VerifyShippingAddressViewModel, yet get() hands back no object:
 * throw null raises a NullPointerException whenever it runs.
 */
package com.valsaro.commerce.presentation.screens.verifyshippingaddress;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyShippingAddressViewModel_Factory implements Factory<VerifyShippingAddressViewModel> {
  @Override
  public VerifyShippingAddressViewModel get() {
    throw null;
  }
}

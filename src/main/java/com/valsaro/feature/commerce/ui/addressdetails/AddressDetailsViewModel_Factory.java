/*
 * Dagger Factory for AddressDetailsViewModel whose get() yields no view model: each call throws
 * NullPointerException, ending resolution of that binding there.
 */
package com.valsaro.feature.commerce.ui.addressdetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddressDetailsViewModel_Factory implements Factory<AddressDetailsViewModel> {
  @Override
  public AddressDetailsViewModel get() {
    throw new NullPointerException();
  }
}

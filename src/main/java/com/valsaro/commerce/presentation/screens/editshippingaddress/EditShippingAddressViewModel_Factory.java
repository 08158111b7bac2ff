/*
 * Implements Dagger's Factory contract for EditShippingAddressViewModel, the shipping address
 * editing model: a Dagger component calls get() here when it needs that ViewModel, with raw,
 * unchecked and Kotlin-internal warnings suppressed.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditShippingAddressViewModel_Factory implements Factory<EditShippingAddressViewModel> {
  @Override
  public final EditShippingAddressViewModel get() {
    throw null;
  }
}

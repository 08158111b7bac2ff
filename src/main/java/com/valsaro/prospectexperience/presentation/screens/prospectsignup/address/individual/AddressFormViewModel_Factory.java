/*
 * Implements Dagger's Factory contract for AddressFormViewModel, so a component can ask for that
 * type through get(); the scope and qualifier metadata annotations carry no values.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddressFormViewModel_Factory implements Factory<AddressFormViewModel> {
  @Override
  public AddressFormViewModel get() {
    throw null;
  }
}

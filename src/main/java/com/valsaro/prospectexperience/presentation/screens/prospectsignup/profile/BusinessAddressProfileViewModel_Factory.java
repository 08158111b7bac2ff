/*
 * Implements Dagger's Factory contract for BusinessAddressProfileViewModel, so a component can ask
 * for that type through get(); the scope and qualifier metadata annotations are given no values.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BusinessAddressProfileViewModel_Factory implements Factory<BusinessAddressProfileViewModel> {
  @Override
  public BusinessAddressProfileViewModel get() {
    throw null;
  }
}

/*
 * Implements Dagger's Factory contract for IndividualAddressProfileViewModel, exposing get() as
 * the point where a component requests that type; the scope and qualifier metadata annotations on
 * the class are given no values.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IndividualAddressProfileViewModel_Factory implements Factory<IndividualAddressProfileViewModel> {
  @Override
  public IndividualAddressProfileViewModel get() {
    throw null;
  }
}

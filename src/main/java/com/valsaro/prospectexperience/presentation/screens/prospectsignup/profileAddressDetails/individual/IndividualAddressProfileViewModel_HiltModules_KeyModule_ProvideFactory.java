/*
 * Supplies a Boolean through Dagger's Factory contract: get() has no branches and returns
 * Boolean.TRUE on every call, so callers always receive the same shared constant; the nested
 * InstanceHolder class is empty.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IndividualAddressProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static final class InstanceHolder {
  }

  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }
}

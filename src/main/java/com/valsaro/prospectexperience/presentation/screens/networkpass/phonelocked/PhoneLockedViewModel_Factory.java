/*
 * Implements Dagger's Factory contract for PhoneLockedViewModel, so the dependency graph can
 * obtain that view model through get(); it keeps no fields or providers.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.phonelocked;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhoneLockedViewModel_Factory implements Factory<PhoneLockedViewModel> {
  @Override
  public PhoneLockedViewModel get() {
    throw null;
  }
}

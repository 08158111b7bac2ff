/*
 * Implements Dagger's Factory contract for PhoneLockStatusViewModel, so the dependency graph can
 * request that view model through get(); the class keeps no fields or providers.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.lockstatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhoneLockStatusViewModel_Factory implements Factory<PhoneLockStatusViewModel> {
  @Override
  public PhoneLockStatusViewModel get() {
    throw null;
  }
}

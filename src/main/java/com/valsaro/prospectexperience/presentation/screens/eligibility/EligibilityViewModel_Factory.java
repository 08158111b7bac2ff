/*
 * Declares the Dagger Factory for EligibilityViewModel, whose get() method a component calls when
 * that view model is needed.
 */
package com.valsaro.prospectexperience.presentation.screens.eligibility;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EligibilityViewModel_Factory implements Factory<EligibilityViewModel> {
  @Override
  public EligibilityViewModel get() {
    throw null;
  }

}

/*
 * Implements Dagger's Factory contract for OnBoardingViewModel, letting the dependency graph
 * request that view model through get(); no fields or providers are kept.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnBoardingViewModel_Factory implements Factory<OnBoardingViewModel> {
  @Override
  public OnBoardingViewModel get() {
    throw null;
  }
}

/*
 * Holds two empty Dagger modules for IndividualAddressProfileViewModel: BindsModule is installed
 * in Hilt's ViewModelComponent, KeyModule in SingletonComponent, and OriginatingElement links both
 * back to that view model class in this package.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = IndividualAddressProfileViewModel.class
) public final class IndividualAddressProfileViewModel_HiltModules {
  @dagger.Module @InstallIn(ViewModelComponent.class) public abstract static class BindsModule {
  }

  @dagger.Module @InstallIn(SingletonComponent.class) public static final class KeyModule {
  }
}

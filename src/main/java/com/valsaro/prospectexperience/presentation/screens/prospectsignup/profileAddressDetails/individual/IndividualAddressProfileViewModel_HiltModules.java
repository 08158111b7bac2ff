package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * OriginatingElement ties both nested modules to IndividualAddressProfileViewModel, so they follow
 * that class when it moves or renames.
 */
@OriginatingElement(
    topLevelClass = IndividualAddressProfileViewModel.class
) public final class IndividualAddressProfileViewModel_HiltModules {
  @dagger.Module @InstallIn public abstract static class BindsModule {
  }

  @dagger.Module @InstallIn public static final class KeyModule {
  }
}

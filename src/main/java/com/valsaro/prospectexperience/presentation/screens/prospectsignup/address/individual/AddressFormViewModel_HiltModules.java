package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * OriginatingElement ties both nested modules to AddressFormViewModel, so they follow that class
 * when it moves.
 */
@OriginatingElement(
    topLevelClass = AddressFormViewModel.class
) public final class AddressFormViewModel_HiltModules {
  @dagger.Module @InstallIn public abstract static class BindsModule {
  }

  @dagger.Module @InstallIn public static final class KeyModule {
  }
}

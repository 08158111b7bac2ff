package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * OriginatingElement ties both nested modules to UserProfileViewModel, so they follow that class
 * when it moves.
 */
@OriginatingElement(
    topLevelClass = UserProfileViewModel.class
) public final class UserProfileViewModel_HiltModules {
  @dagger.Module @InstallIn public abstract static class BindsModule {
  }

  @dagger.Module @InstallIn public static final class KeyModule {
  }
}

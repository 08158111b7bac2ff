/*
 * Holds two empty Dagger modules for UserProfileViewModel: BindsModule is installed in Hilt's
 * ViewModelComponent and KeyModule in SingletonComponent, and OriginatingElement links both to
 * that view model class.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = UserProfileViewModel.class
) public final class UserProfileViewModel_HiltModules {
  @dagger.Module @InstallIn(ViewModelComponent.class) public abstract static class BindsModule {
  }

  @dagger.Module @InstallIn(SingletonComponent.class) public static final class KeyModule {
  }
}

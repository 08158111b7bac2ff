/*
 * Holds two Dagger modules that OriginatingElement ties to AccountActivityViewModel. BindsModule
 * is installed in Hilt's ViewModelComponent and KeyModule in ActivityRetainedComponent, so the two
 * sit in components with different lifetimes.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AccountActivityViewModel.class
)
public final class AccountActivityViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}

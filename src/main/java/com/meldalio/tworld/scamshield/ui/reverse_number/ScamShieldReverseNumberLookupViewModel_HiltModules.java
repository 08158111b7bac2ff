/*
 * Holds two Dagger modules that OriginatingElement ties to ScamShieldReverseNumberLookupViewModel.
 * BindsModule is installed in Hilt's ViewModelComponent and KeyModule in
 * ActivityRetainedComponent, so the two sit in components with different lifetimes.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ScamShieldReverseNumberLookupViewModel.class
)
public final class ScamShieldReverseNumberLookupViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}

/*
 * Hilt modules tied to IneligibleUserViewModel and split by component, one installed in
 * ViewModelComponent and one in ActivityRetainedComponent; both bodies are empty, so neither
 * declares a binding.
 */
package com.garnolia.discover.ui.ineligible;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = IneligibleUserViewModel.class
)
public final class IneligibleUserViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}

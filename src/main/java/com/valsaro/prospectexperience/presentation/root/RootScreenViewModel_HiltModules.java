/*
 * Groups the two Hilt modules tied to RootScreenViewModel: BindsModule is installed in
 * ViewModelComponent and KeyModule in ActivityRetainedComponent.
 */
package com.valsaro.prospectexperience.presentation.root;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement( topLevelClass = RootScreenViewModel.class )
public final class RootScreenViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Empty here; its Boolean key is supplied by the separate
   * RootScreenViewModel_HiltModules_KeyModule_ProvideFactory class.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}

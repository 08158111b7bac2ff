/*
 * Holds two empty Hilt modules tied to ActionWorkerViewModel: one installed in the
 * ViewModelComponent, the other in the ActivityRetainedComponent.
 */
package com.valsaro.core.navigation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ActionWorkerViewModel.class
)
public final class ActionWorkerViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}

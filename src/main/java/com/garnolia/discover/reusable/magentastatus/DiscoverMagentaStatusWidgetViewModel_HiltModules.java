/*
 * Hilt modules tied to DiscoverMagentaStatusWidgetViewModel and split by component, one installed
 * in ViewModelComponent and one in ActivityRetainedComponent; both bodies are empty, so as written
 * neither declares a binding.
 */
package com.garnolia.discover.reusable.magentastatus;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DiscoverMagentaStatusWidgetViewModel.class
)
public final class DiscoverMagentaStatusWidgetViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}

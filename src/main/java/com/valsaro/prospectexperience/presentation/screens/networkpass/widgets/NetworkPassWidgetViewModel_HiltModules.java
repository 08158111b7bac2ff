/*
 * Collects two Dagger modules for NetworkPassWidgetViewModel, tied to that class by the
 * originating-element annotation, and installs both of them in the activity-retained component.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = NetworkPassWidgetViewModel.class
)
public final class NetworkPassWidgetViewModel_HiltModules {
  /**
   * Abstract with no members, so it declares no bindings as it stands.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}

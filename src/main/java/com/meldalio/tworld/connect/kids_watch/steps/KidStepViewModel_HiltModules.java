/*
 * Holds the Hilt modules associated with KidStepViewModel through OriginatingElement.
 */
package com.meldalio.tworld.connect.kids_watch.steps;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = KidStepViewModel.class
)
public final class KidStepViewModel_HiltModules {
  /**
   * Installed in ViewModelComponent, as is BindsModule; neither declares members, so no bindings
   * come from them.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}

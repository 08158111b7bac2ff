/*
 * Holds the two Hilt modules for ActivityViewModel, each installed in ViewModelComponent, with
 * OriginatingElement pointing back to that class.
 */
package com.meldalio.tworld.connect.kids_watch.activity;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ActivityViewModel.class
)
public final class ActivityViewModel_HiltModules {
  /**
   * Abstract with no members, so it adds no bindings.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Has no provider methods of its own.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}

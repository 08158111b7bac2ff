/*
 * Groups the Hilt modules tied to TasksSharedViewModel through OriginatingElement.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = TasksSharedViewModel.class
)
public final class TasksSharedViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  /**
   * Abstract and bound to ViewModelComponent; with no members, this module and KeyModule
   * contribute nothing to that component.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}

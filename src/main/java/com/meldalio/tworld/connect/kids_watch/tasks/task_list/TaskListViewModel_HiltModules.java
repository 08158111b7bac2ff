/*
 * Holds the Hilt modules linked to TaskListViewModel through OriginatingElement.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.task_list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = TaskListViewModel.class
)
public final class TaskListViewModel_HiltModules {
  /**
   * Both nested modules install into ViewModelComponent, and since both are empty they register no
   * bindings there.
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

/*
 * Dagger factory that the dependency graph uses to obtain TaskListViewModel instances, calling
 * get() whenever the ViewModel is requested.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.task_list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskListViewModel_Factory implements Factory<TaskListViewModel> {
  @Override
  public TaskListViewModel get() {
    throw null;
  }
}

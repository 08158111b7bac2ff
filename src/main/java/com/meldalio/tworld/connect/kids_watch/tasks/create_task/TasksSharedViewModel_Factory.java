/*
 * Dagger factory through which the dependency graph obtains TasksSharedViewModel instances; the
 * component calls get() whenever one is requested.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task;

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
public final class TasksSharedViewModel_Factory implements Factory<TasksSharedViewModel> {
  @Override
  public TasksSharedViewModel get() {
    throw null;
  }
}

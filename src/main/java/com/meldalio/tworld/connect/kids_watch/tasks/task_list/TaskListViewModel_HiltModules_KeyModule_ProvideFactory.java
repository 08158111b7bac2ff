/*
 * Dagger factory providing the Boolean value for the key module of TaskListViewModel.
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
public final class TaskListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Hands back the single Boolean.TRUE constant, so repeated calls return the same object
    // without allocating.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

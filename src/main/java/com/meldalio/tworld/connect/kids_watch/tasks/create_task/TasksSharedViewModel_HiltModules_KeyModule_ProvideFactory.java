/*
 * Dagger factory supplying the Boolean value for the key module of TasksSharedViewModel.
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
public final class TasksSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Returns the shared Boolean.TRUE constant, so every call yields the same instance and nothing
    // is allocated.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

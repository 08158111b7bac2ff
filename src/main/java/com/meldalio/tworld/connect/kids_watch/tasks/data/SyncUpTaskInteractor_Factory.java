/*
 * Dagger factory the dependency graph invokes through get() to obtain SyncUpTaskInteractor
 * instances wherever that interactor is injected.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.data;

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
public final class SyncUpTaskInteractor_Factory implements Factory<SyncUpTaskInteractor> {
  @Override
  public SyncUpTaskInteractor get() {
    throw null;
  }
}

/*
 * Dagger Factory for AlarmsListRepository; it has no fields, so get() draws on no injected
 * dependencies or earlier calls.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.data;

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
public final class AlarmsListRepository_Factory implements Factory<AlarmsListRepository> {
  // Dagger calls this whenever an AlarmsListRepository is requested; it takes no arguments.
  @Override
  public AlarmsListRepository get() {
    throw null;
  }
}

/*
 * Dagger Factory for AlarmsListInteractor; having no fields, its get() uses no injected
 * dependencies and no state from earlier calls.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.alarmlist;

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
public final class AlarmsListInteractor_Factory implements Factory<AlarmsListInteractor> {
  // Called by Dagger whenever an AlarmsListInteractor is needed; it accepts no arguments.
  @Override
  public AlarmsListInteractor get() {
    throw null;
  }
}

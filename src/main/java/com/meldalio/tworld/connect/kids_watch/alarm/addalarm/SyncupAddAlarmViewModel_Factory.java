/*
 * Dagger Factory for SyncupAddAlarmViewModel; it declares no fields, so get() relies on no
 * injected dependencies or shared state.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm;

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
public final class SyncupAddAlarmViewModel_Factory implements Factory<SyncupAddAlarmViewModel> {
  // Dagger invokes this for each SyncupAddAlarmViewModel request; nothing is passed in.
  @Override
  public SyncupAddAlarmViewModel get() {
    throw null;
  }
}

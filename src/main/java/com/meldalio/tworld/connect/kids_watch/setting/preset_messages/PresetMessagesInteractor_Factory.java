/*
 * Dagger factory through which the dependency graph obtains PresetMessagesInteractor instances,
 * with the component calling get() whenever one is required.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages;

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
public final class PresetMessagesInteractor_Factory implements Factory<PresetMessagesInteractor> {
  @Override
  public PresetMessagesInteractor get() {
    throw null;
  }
}

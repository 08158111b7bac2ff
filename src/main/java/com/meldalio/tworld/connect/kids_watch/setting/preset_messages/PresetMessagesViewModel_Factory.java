/*
 * Dagger factory that the dependency graph uses to obtain PresetMessagesViewModel instances; the
 * component calls get() whenever the ViewModel must be built.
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
public final class PresetMessagesViewModel_Factory implements Factory<PresetMessagesViewModel> {
  @Override
  public PresetMessagesViewModel get() {
    throw null;
  }
}

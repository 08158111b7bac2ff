/*
 * Dagger factory through which the dependency graph obtains SoundSettingsViewModel instances; the
 * component invokes get() each time one is requested.
 */
package com.meldalio.tworld.connect.kids_watch.setting.sound;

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
public final class SoundSettingsViewModel_Factory implements Factory<SoundSettingsViewModel> {
  @Override
  public SoundSettingsViewModel get() {
    throw null;
  }
}

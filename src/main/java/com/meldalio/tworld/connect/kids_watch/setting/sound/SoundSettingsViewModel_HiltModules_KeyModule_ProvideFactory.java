/*
 * Dagger factory giving the Boolean value for the key module of SoundSettingsViewModel.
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
public final class SoundSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Uses the Boolean.TRUE constant rather than a new object, so every caller receives the same
    // instance.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

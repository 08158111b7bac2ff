/*
 * Collects the Hilt modules tied to SoundSettingsViewModel through OriginatingElement.
 */
package com.meldalio.tworld.connect.kids_watch.setting.sound;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SoundSettingsViewModel.class
)
public final class SoundSettingsViewModel_HiltModules {
  /**
   * Both nested modules install into ViewModelComponent and, being empty, register no bindings
   * there.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}

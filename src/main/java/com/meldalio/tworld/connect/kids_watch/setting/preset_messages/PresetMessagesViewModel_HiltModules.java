/*
 * Holds the Hilt modules linked to PresetMessagesViewModel through OriginatingElement.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PresetMessagesViewModel.class
)
public final class PresetMessagesViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  /**
   * Abstract and installed in ViewModelComponent like KeyModule; with no members, neither module
   * contributes any binding to that component.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}

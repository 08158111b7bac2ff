/*
 * Holds the message screen view model's two Hilt modules, both installed in ViewModelComponent;
 * neither declares a binding method, so neither contributes a binding.
 */
package com.meldalio.tworld.inappmessages;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MessageScreenViewModel.class
)
public final class MessageScreenViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}

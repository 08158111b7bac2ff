/*
 * Groups the key and binds modules that Hilt installs into the ViewModelComponent for
 * CommunicationViewModel, the class OriginatingElement names. Both modules are empty here and
 * contribute no bindings.
 */
package com.meldalio.tworld.connect.history;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CommunicationViewModel.class
)
public final class CommunicationViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}

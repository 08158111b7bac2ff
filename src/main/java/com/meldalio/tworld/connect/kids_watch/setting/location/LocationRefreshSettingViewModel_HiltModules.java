/*
 * Groups the Hilt modules tied to LocationRefreshSettingViewModel through OriginatingElement.
 */
package com.meldalio.tworld.connect.kids_watch.setting.location;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = LocationRefreshSettingViewModel.class
)
public final class LocationRefreshSettingViewModel_HiltModules {
  /**
   * Installed in ViewModelComponent, so anything it binds lives per ViewModel; it declares no
   * members and so adds no bindings.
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

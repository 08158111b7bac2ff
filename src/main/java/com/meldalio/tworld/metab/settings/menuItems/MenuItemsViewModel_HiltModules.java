/*
 * Holds two Dagger modules tied to MenuItemsViewModel through OriginatingElement: BindsModule goes
 * into ViewModelComponent and KeyModule into ActivityRetainedComponent, and neither nested class
 * has any members.
 */
package com.meldalio.tworld.metab.settings.menuItems;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MenuItemsViewModel.class
)
public final class MenuItemsViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}

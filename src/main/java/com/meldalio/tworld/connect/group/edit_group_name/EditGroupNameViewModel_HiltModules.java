/*
 * Groups the key and binds modules that Hilt installs into the ViewModelComponent for
 * EditGroupNameViewModel, the class OriginatingElement names. Both modules are empty here and
 * contribute no bindings.
 */
package com.meldalio.tworld.connect.group.edit_group_name;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = EditGroupNameViewModel.class
)
public final class EditGroupNameViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}

package com.meldalio.tworld.connect.contacts.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt modules generated for AddEditContactViewModel; BindsModule is installed in ViewModelComponent,
 * and KeyModule in ActivityRetainedComponent so the ViewModel factory can see the key.
 */
@OriginatingElement(
    topLevelClass = AddEditContactViewModel.class
)
public final class AddEditContactViewModel_HiltModules {
  @InstallIn(ViewModelComponent.class)
  @dagger.Module
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}

/*
 * Holds two Dagger modules tied to AssignedKidsForContactViewModel through OriginatingElement;
 * BindsModule and KeyModule are both installed in ViewModelComponent and declare no members of
 * their own.
 */
package com.meldalio.tworld.connect.contacts.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AssignedKidsForContactViewModel.class
)
public final class AssignedKidsForContactViewModel_HiltModules {
  @InstallIn(ViewModelComponent.class)
  @dagger.Module
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}

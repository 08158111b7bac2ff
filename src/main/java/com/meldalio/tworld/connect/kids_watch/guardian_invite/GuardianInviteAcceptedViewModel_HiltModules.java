package com.meldalio.tworld.connect.kids_watch.guardian_invite;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Holds the Hilt modules for GuardianInviteAcceptedViewModel; the binds module is installed in
 * ViewModelComponent, so its bindings live per ViewModel, and the key module in
 * ActivityRetainedComponent.
 */
@OriginatingElement(
    topLevelClass = GuardianInviteAcceptedViewModel.class
)
public final class GuardianInviteAcceptedViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}

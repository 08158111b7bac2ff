package com.meldalio.tworld.connect.kids_watch.guardian_invite;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Holds the Hilt modules for GuardianInviteAcceptedViewModel; both are installed in
 * ViewModelComponent, so their bindings live per ViewModel.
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
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}

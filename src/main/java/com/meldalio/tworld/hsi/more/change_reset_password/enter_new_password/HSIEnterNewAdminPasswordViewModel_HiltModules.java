/*
 * Two empty Dagger modules are tied to HSIEnterNewAdminPasswordViewModel through
 * OriginatingElement, one installed in the ViewModelComponent and one in the SingletonComponent.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_new_password;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HSIEnterNewAdminPasswordViewModel.class
)
public final class HSIEnterNewAdminPasswordViewModel_HiltModules {
  /**
   * Abstract with no declarations, so nothing is bound in the view model component.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Empty final class that leaves the singleton component unchanged.
   */
  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

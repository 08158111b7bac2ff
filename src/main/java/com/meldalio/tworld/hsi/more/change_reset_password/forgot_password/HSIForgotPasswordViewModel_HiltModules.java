/*
 * Groups the Hilt modules tied to HSIForgotPasswordViewModel, named through @OriginatingElement,
 * with one module installed in the view-model component and one in the singleton component.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HSIForgotPasswordViewModel.class
)
public final class HSIForgotPasswordViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

/*
 * Groups the Hilt modules tied to HSIEnterPinViewModel, named through @OriginatingElement, with
 * one module installed in the view-model component and one in the singleton component.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HSIEnterPinViewModel.class
)
public final class HSIEnterPinViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

/*
 * Holds two empty Hilt modules linked by @OriginatingElement to SelfCareMyAccountViewModel, one
 * installed in the view-model component and one in the singleton component.
 */
package com.meldalio.tworld.selfcare.ui.myaccount;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = SelfCareMyAccountViewModel.class
)
public final class SelfCareMyAccountViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

/*
 * Pairs the two Hilt modules originating from RedemptionViewModel. BindsModule is installed in the
 * per-ViewModel component and KeyModule in the singleton component, so they live for different
 * lifetimes; neither declares any binding.
 */
package com.meldalio.tworld.rewards.offer;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = RedemptionViewModel.class
)
public final class RedemptionViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

/*
 * Holds two Hilt modules that OriginatingElement ties to the onboarding-error view model.
 * BindsModule is installed in ViewModelComponent, which lasts as long as one view model. KeyModule
 * is installed in SingletonComponent, which lasts for the whole application. Neither module
 * declares a binding.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.onboarding_error;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSMeshQrCodeOnboardingErrorViewModel.class
)
public final class FTSMeshQrCodeOnboardingErrorViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

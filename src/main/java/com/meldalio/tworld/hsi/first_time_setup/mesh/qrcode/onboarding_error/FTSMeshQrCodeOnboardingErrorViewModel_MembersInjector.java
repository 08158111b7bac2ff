/*
 * Members injector for the onboarding-error view model. injectMembers leaves the instance
 * untouched, so every dependency the view model has must arrive through its constructor.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.onboarding_error;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSMeshQrCodeOnboardingErrorViewModel_MembersInjector implements MembersInjector<FTSMeshQrCodeOnboardingErrorViewModel> {
  @Override
  public void injectMembers(FTSMeshQrCodeOnboardingErrorViewModel instance) {
  }
}

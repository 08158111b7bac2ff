/*
 * Supplies a Boolean for the onboarding-error view model's key module. get keeps no state and
 * returns Boolean.TRUE on every call, so every caller of this factory receives the same Boolean
 * instance, however many times it asks.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.onboarding_error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FTSMeshQrCodeOnboardingErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

/*
 * Implements Dagger's Factory contract for NetworkPassSplashViewModel, so the dependency graph can
 * request that view model through get(); the class holds no fields or providers.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassSplashViewModel_Factory implements Factory<NetworkPassSplashViewModel> {
  @Override
  public NetworkPassSplashViewModel get() {
    throw null;
  }
}

/*
 * Implements Dagger's Factory for DebugLandingScreenViewModel, with get() as the only method that
 * produces one.
 */
package com.valsaro.debug.presentation.screens.landing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DebugLandingScreenViewModel_Factory implements Factory<DebugLandingScreenViewModel> {
  @Override
  public DebugLandingScreenViewModel get() {
    // throw null raises NullPointerException each time, so no view model is returned.
    throw null;
  }
}

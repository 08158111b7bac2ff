/*
 * Implements Dagger's Factory for BypassNPViewModel, with get() as its single producing method.
 */
package com.valsaro.debug.presentation.screens.networkpass.bypass;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BypassNPViewModel_Factory implements Factory<BypassNPViewModel> {
  @Override
  public BypassNPViewModel get() {
    // throw null raises NullPointerException on each call, so no view model comes back.
    throw null;
  }
}

/*
 * Implements Dagger's Factory for RootScreenViewModel, obtained only through get().
 */
package com.valsaro.debug.presentation.screens.root;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RootScreenViewModel_Factory implements Factory<RootScreenViewModel> {
  @Override
  public RootScreenViewModel get() {
    // throw null raises NullPointerException on every call, so get() never yields an instance.
    throw null;
  }
}

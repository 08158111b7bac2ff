/*
 * Dagger Factory producing a Boolean, and get() always returns true.
 */
package com.valsaro.debug.presentation.screens.networkpass.bypass;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BypassNPViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Returning the cached Boolean.TRUE means every call yields the same object, with no
    // allocation.
    return Boolean.TRUE;
  }

  /**
   * Empty nested class with no fields or methods.
   */
  public static final class InstanceHolder {
  }
}

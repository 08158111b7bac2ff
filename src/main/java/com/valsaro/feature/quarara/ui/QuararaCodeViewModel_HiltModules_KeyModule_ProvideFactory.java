/*
 * Dagger factory for the Boolean tied to QuararaCodeViewModel's KeyModule; it takes no
 * dependencies and returns the same constant, Boolean.TRUE, on every call.
 */
package com.valsaro.feature.quarara.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuararaCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

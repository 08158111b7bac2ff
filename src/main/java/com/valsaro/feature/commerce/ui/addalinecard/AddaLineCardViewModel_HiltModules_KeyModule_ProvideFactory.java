/*
 * Dagger Factory for the Boolean value bound by the KeyModule of AddaLineCardViewModel.
 */
package com.valsaro.feature.commerce.ui.addalinecard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddaLineCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Returns the shared Boolean.TRUE constant, so repeated calls yield the same object and
    // allocate nothing.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

/*
 * Dagger Factory for ByodSelectionViewModel; any get() call throws NullPointerException, so no
 * view model comes out of it.
 */
package com.valsaro.feature.commerce.ui.byod;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ByodSelectionViewModel_Factory implements Factory<ByodSelectionViewModel> {
  @Override
  public ByodSelectionViewModel get() {
    throw new NullPointerException();
  }
}

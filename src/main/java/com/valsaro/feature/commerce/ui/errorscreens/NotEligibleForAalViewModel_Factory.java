/*
 * Dagger Factory for NotEligibleForAalViewModel; each get() call throws NullPointerException, so
 * the view model is never produced here.
 */
package com.valsaro.feature.commerce.ui.errorscreens;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotEligibleForAalViewModel_Factory implements Factory<NotEligibleForAalViewModel> {
  @Override
  public NotEligibleForAalViewModel get() {
    throw new NullPointerException();
  }
}

/*
 * Dagger Factory binding for ReviewOrderViewModel, through which the dependency graph requests the
 * review order view model via get.
 */
package com.valsaro.feature.commerce.ui.revieworder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ReviewOrderViewModel_Factory implements Factory<ReviewOrderViewModel> {
  @Override
  public final ReviewOrderViewModel get() {
    throw null;
  }
}

/*
 * Dagger Factory binding for YourPlanViewModel, through which the dependency graph requests the
 * plan view model via get.
 */
package com.valsaro.feature.commerce.ui.yourplan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class YourPlanViewModel_Factory implements Factory<YourPlanViewModel> {
  @Override
  public final YourPlanViewModel get() {
    throw null;
  }
}

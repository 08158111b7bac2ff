/*
 * Dagger Factory yielding a constant Boolean for the plan summary view model's key module; it has
 * no fields, and the nested holder class is empty.
 */
package com.meldalio.tworld.selfcare.ui.plansummary;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCarePlanSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The shared Boolean.TRUE constant comes back on every call, with no allocation.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}

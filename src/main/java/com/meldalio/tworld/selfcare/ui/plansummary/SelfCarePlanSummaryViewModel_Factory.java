/*
 * Acts as the Dagger Factory for SelfCarePlanSummaryViewModel; a component calls its get()
 * whenever that view model is requested, and the class keeps no state.
 */
package com.meldalio.tworld.selfcare.ui.plansummary;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCarePlanSummaryViewModel_Factory implements Factory<SelfCarePlanSummaryViewModel> {
  @Override
  public SelfCarePlanSummaryViewModel get() {
    throw null;
  }
}

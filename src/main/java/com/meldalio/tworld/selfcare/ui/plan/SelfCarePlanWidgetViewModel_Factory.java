/*
 * Acts as the Dagger Factory for SelfCarePlanWidgetViewModel; a component calls its get() whenever
 * that view model is requested, and the class keeps no state.
 */
package com.meldalio.tworld.selfcare.ui.plan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCarePlanWidgetViewModel_Factory implements Factory<SelfCarePlanWidgetViewModel> {
  @Override
  public SelfCarePlanWidgetViewModel get() {
    throw null;
  }
}

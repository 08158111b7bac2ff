/*
 * Dagger Factory for SelfCarePlanSummaryUseCase; a component calls its get() whenever that use
 * case is injected, and the class has no state.
 */
package com.meldalio.tworld.selfcare.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCarePlanSummaryUseCase_Factory implements Factory<SelfCarePlanSummaryUseCase> {
  @Override
  public SelfCarePlanSummaryUseCase get() {
    throw null;
  }
}

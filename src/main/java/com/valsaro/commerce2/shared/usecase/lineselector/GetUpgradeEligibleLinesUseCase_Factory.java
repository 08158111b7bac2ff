/*
 * Implements Dagger's Factory for GetUpgradeEligibleLinesUseCase, but get() supplies no use case:
 * throw null raises a NullPointerException on every invocation.
 */
package com.valsaro.commerce2.shared.usecase.lineselector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetUpgradeEligibleLinesUseCase_Factory implements Factory<GetUpgradeEligibleLinesUseCase> {
  @Override
  public GetUpgradeEligibleLinesUseCase get() {
    throw null;
  }
}

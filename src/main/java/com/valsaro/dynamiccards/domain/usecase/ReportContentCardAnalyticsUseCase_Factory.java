/*
 * Implements Dagger's Factory for ReportContentCardAnalyticsUseCase, declared in the same package
 * as that type.
 */
package com.valsaro.dynamiccards.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportContentCardAnalyticsUseCase_Factory implements Factory<ReportContentCardAnalyticsUseCase> {
  @Override
  public ReportContentCardAnalyticsUseCase get() {
    // throw null raises NullPointerException each time, so get() returns no
    // ReportContentCardAnalyticsUseCase.
    throw null;
  }
}

/*
 * Implements Dagger's Factory for ReportContentCardAnalyticsUseCase, imported from the domain
 * usecase package, which callers request through get().
 */
package com.valsaro.dynamiccards.domain.di;

import com.valsaro.dynamiccards.domain.usecase.ReportContentCardAnalyticsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DynamicCardsDomainModule_ProvidesReportContentCardAnalyticsUseCaseFactory implements Factory<ReportContentCardAnalyticsUseCase> {
  @Override
  public ReportContentCardAnalyticsUseCase get() {
    // throw null raises NullPointerException each call, so get() never returns the use case.
    throw null;
  }
}

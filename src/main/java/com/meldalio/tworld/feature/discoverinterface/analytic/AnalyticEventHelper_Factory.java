/*
 * Implements Dagger's Factory for AnalyticEventHelper; the component calls get() whenever that
 * type is injected, and the empty metadata annotations record no qualifier or scope.
 */
package com.meldalio.tworld.feature.discoverinterface.analytic;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AnalyticEventHelper_Factory implements Factory<AnalyticEventHelper> {
  @Override
  public final AnalyticEventHelper get() {
    throw null;
  }
}

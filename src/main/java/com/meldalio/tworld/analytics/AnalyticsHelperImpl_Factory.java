/*
 * Dagger Factory for AnalyticsHelperImpl that holds no dependency providers; its get() throws
 * NullPointerException, since Java throws that for throw null.
 */
package com.meldalio.tworld.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsHelperImpl_Factory implements Factory<AnalyticsHelperImpl> {
  @Override
  public final AnalyticsHelperImpl get() {
    throw null;
  }
}

/*
 * Dagger Factory typed to TmoAnalyticsProvider that keeps no module instance or provider fields;
 * every call to get() throws NullPointerException through throw null.
 */
package com.meldalio.tworld.analytics.di;

import com.valsaro.fusioncore.TmoAnalyticsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdobeModule_ProvideAnalyticsProviderFactory implements Factory<TmoAnalyticsProvider> {
  @Override
  public final TmoAnalyticsProvider get() {
    throw null;
  }
}

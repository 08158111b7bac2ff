/*
 * Dagger Factory for AlchemerAnalyticsHelper with no fields or providers; get() never yields an
 * instance, since throwing null raises NullPointerException each time.
 */
package com.meldalio.tworld.analytics.alchemer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AlchemerAnalyticsHelper_Factory implements Factory<AlchemerAnalyticsHelper> {
  @Override
  public final AlchemerAnalyticsHelper get() {
    throw null;
  }
}

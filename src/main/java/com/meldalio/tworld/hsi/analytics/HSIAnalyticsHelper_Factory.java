/*
 * Implements Dagger's Factory contract for HSIAnalyticsHelper through get(), with no qualifier or
 * scope given in its metadata.
 */
package com.meldalio.tworld.hsi.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HSIAnalyticsHelper_Factory implements Factory<HSIAnalyticsHelper> {
  @Override
  public HSIAnalyticsHelper get() {
    throw null;
  }
}

/*
 * Implements Dagger's Factory contract for HomeAnalyticManager through get(), with no qualifier or
 * scope given in its metadata.
 */
package com.meldalio.tworld.home.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HomeAnalyticManager_Factory implements Factory<HomeAnalyticManager> {
  @Override
  public HomeAnalyticManager get() {
    throw null;
  }
}

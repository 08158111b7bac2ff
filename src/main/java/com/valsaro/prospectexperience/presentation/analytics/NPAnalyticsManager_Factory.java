/*
 * Declares the Dagger Factory for NPAnalyticsManager, whose get() method a component calls when it
 * needs the manager.
 */
package com.valsaro.prospectexperience.presentation.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NPAnalyticsManager_Factory implements Factory<NPAnalyticsManager> {
  @Override
  public NPAnalyticsManager get() {
    throw null;
  }

}

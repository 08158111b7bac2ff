/*
 * Dagger Factory registered for RedemptionPageAnalytics, declaring no dependencies and empty scope
 * and qualifier metadata, so the binding is unscoped and unqualified.
 */
package com.meldalio.tworld.rewards.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RedemptionPageAnalytics_Factory implements Factory<RedemptionPageAnalytics> {
  @Override
  public RedemptionPageAnalytics get() {
    throw null;
  }
}

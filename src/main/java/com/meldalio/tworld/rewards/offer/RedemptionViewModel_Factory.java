/*
 * Dagger Factory for RedemptionViewModel, reached through get(), with empty scope and qualifier
 * metadata, so the binding is unscoped and unqualified.
 */
package com.meldalio.tworld.rewards.offer;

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
public final class RedemptionViewModel_Factory implements Factory<RedemptionViewModel> {
  @Override
  public RedemptionViewModel get() {
    throw null;
  }
}

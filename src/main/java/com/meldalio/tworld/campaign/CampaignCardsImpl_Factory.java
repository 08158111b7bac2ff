/*
 * Dagger Factory for CampaignCardsImpl, unscoped and unqualified by its empty metadata
 * annotations, taking no injected dependencies and exposing only get.
 */
package com.meldalio.tworld.campaign;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CampaignCardsImpl_Factory implements Factory<CampaignCardsImpl> {
  @Override
  public CampaignCardsImpl get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

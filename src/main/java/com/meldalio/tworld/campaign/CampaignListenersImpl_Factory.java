/*
 * Dagger Factory for CampaignListenersImpl, unscoped and unqualified by its empty metadata
 * annotations, with no injected dependencies and get as its only member.
 */
package com.meldalio.tworld.campaign;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CampaignListenersImpl_Factory implements Factory<CampaignListenersImpl> {
  @Override
  public CampaignListenersImpl get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

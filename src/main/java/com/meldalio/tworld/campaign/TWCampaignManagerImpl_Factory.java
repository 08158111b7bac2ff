/*
 * Dagger Factory for TWCampaignManagerImpl, unscoped and unqualified by its empty metadata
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
public final class TWCampaignManagerImpl_Factory implements Factory<TWCampaignManagerImpl> {
  @Override
  public TWCampaignManagerImpl get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

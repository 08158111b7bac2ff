/*
 * Dagger Factory for CampaignListenersImpl under CampaignModule's companion, unscoped and
 * unqualified by its empty metadata annotations, with no injected dependencies and get as its only
 * member.
 */
package com.meldalio.tworld.campaign.di;

import com.meldalio.tworld.campaign.CampaignListenersImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CampaignModule_Companion_ProvideCampaignListenersImplFactory implements Factory<CampaignListenersImpl> {
  @Override
  public CampaignListenersImpl get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

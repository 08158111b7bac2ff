/*
 * Dagger Factory for CampaignViewModel, unscoped and unqualified by its empty metadata
 * annotations, with no injected dependencies and get as its only member.
 */
package com.meldalio.tworld.campaign.campaignwidget;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CampaignViewModel_Factory implements Factory<CampaignViewModel> {
  @Override
  public CampaignViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

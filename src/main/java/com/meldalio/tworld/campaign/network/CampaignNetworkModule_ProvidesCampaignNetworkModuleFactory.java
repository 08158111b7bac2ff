/*
 * Dagger Factory whose type argument is CampaignApiClient, unscoped and unqualified by its empty
 * metadata annotations, with no injected dependencies and get as its only member.
 */
package com.meldalio.tworld.campaign.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CampaignNetworkModule_ProvidesCampaignNetworkModuleFactory implements Factory<CampaignApiClient> {
  @Override
  public CampaignApiClient get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

/*
 * Dagger Factory for CampaignReusableImpl with no dependencies; get builds a new instance on every
 * call, and the nested InstanceHolder declares no members.
 */
package com.meldalio.tworld.campaign.reusable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CampaignReusableImpl_Factory implements Factory<CampaignReusableImpl> {
  @Override
  public CampaignReusableImpl get() {
    return new CampaignReusableImpl();
  }

  public static final class InstanceHolder {
  }
}

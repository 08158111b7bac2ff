package com.meldalio.tworld.cms.di;

import com.meldalio.tworld.cms.data.remote.CmsApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Has the same product type as CmsModule_ProvidesCmsApiClientFactory, and neither lists a
 * qualifier to tell them apart.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmsModule_ProvidesCmsABExperimentApiClientFactory implements Factory<CmsApiClient> {
  @Override
  public CmsApiClient get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

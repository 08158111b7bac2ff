package com.meldalio.tworld.cms.di;

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for ICmsRepository; the empty scope metadata means nothing here caches a created
 * repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmsModule_ProvideCmsRepositoryFactory implements Factory<ICmsRepository> {
  @Override
  public ICmsRepository get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

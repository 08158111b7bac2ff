package com.meldalio.tworld.cms.di;

import com.meldalio.tworld.cmsinterface.ICmsPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for ICmsPreferences; no qualifier is listed, so this is the only unqualified
 * binding shown.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmsModule_ProvideCmsPreferencesFactory implements Factory<ICmsPreferences> {
  @Override
  public ICmsPreferences get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

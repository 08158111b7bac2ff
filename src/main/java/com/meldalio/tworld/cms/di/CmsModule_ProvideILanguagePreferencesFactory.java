package com.meldalio.tworld.cms.di;

import com.meldalio.tworld.cmsinterface.ILanguagePreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for ILanguagePreferences; no qualifier is listed, so callers select it by type
 * alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmsModule_ProvideILanguagePreferencesFactory implements Factory<ILanguagePreferences> {
  @Override
  public ILanguagePreferences get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

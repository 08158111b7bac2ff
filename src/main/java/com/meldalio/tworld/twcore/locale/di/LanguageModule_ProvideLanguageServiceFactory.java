package com.meldalio.tworld.twcore.locale.di;

import com.meldalio.tworld.twcore.locale.LanguageService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the LanguageService binding that LanguageModule provides to injection points.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LanguageModule_ProvideLanguageServiceFactory implements Factory<LanguageService> {
  @Override
  public LanguageService get() {
    throw null;
  }
}
